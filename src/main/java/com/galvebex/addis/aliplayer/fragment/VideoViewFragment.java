/*
 * Hosts one lesson item in a fragment and shows it according to its type: video through the player
 * view, HTML text in a scroll view, or a downloaded document in a PDF view. setData or start()
 * picks the display path from the bean's type. While playback is flagged, two handler loops run: a
 * one-second tick and a five-second tick. The one-second tick enforces the free-trial limit,
 * cycles a randomly placed marquee overlay and pauses for pop-up questions. The five-second tick
 * reports learning progress to the owning listener. Player callbacks arrive through listener
 * wrappers built with this fragment and feed back into the same isPlay flag, dvb bean and
 * listener.
 */
package com.galvebex.addis.aliplayer.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.blankj.utilcode.util.ToastUtils;
import com.galvebex.addis.aliplayer.DBVideoBean;
import com.galvebex.addis.aliplayer.PlayParameter;
import com.galvebex.addis.aliplayer.R;
import com.galvebex.addis.aliplayer.SInfoBean;
import com.galvebex.addis.aliplayer.event.PlayDocEvent;
import com.galvebex.addis.aliplayer.event.VideoPlayCompleteEvent;
import com.galvebex.addis.aliplayer.listener.MoreListener;
import com.galvebex.addis.aliplayer.listener.MyChangeQualityListener;
import com.galvebex.addis.aliplayer.listener.MyCompletionListener;
import com.galvebex.addis.aliplayer.listener.MyFrameInfoListener;
import com.galvebex.addis.aliplayer.listener.MyNetConnectedListener;
import com.galvebex.addis.aliplayer.listener.MyOnTimeExpiredErrorListener;
import com.galvebex.addis.aliplayer.listener.MyOnUrlTimeExpiredListener;
import com.galvebex.addis.aliplayer.listener.MyOrientationChangeListener;
import com.galvebex.addis.aliplayer.listener.MyPlayStateBtnClickListener;
import com.galvebex.addis.aliplayer.listener.MyPlayViewClickListener;
import com.galvebex.addis.aliplayer.listener.MyPrepareListener;
import com.galvebex.addis.aliplayer.listener.MyReplayClickListener;
import com.galvebex.addis.aliplayer.listener.MySeekCompleteListener;
import com.galvebex.addis.aliplayer.listener.MySeekStartListener;
import com.galvebex.addis.aliplayer.listener.MyShowMoreClickLisener;
import com.galvebex.addis.aliplayer.listener.MySpeedClickLisener;
import com.galvebex.addis.aliplayer.listener.MyStoppedListener;
import com.galvebex.addis.aliplayer.listener.MyVideoViewListener;
import com.galvebex.addis.aliplayer.listener.RetryExpiredSts;
import com.galvebex.addis.aliplayer.utils.FixedToastUtils;
import com.galvebex.addis.aliplayer.utils.VidStsUtil;
import com.galvebex.addis.aliplayer.view.choice.AlivcShowMoreDialog;
import com.galvebex.addis.aliplayer.view.choice.AlivcShowSpeedDialog;
import com.galvebex.addis.aliplayer.view.more.AliyunShowMoreValue;
import com.galvebex.addis.aliplayer.view.more.AliyunShowSpeedValue;
import com.galvebex.addis.aliplayer.view.more.ShowMoreView;
import com.galvebex.addis.aliplayer.view.more.SpeedValue;
import com.galvebex.addis.aliplayer.view.more.SpeedView;
import com.galvebex.addis.aliplayer.view.tipsview.ErrorInfo;
import com.galvebex.addis.aliplayer.widget.AliyunScreenMode;
import com.galvebex.addis.aliplayer.widget.AliyunVodPlayerView;
import com.galvebex.addis.aliplayer.widget.LoadingDialog;
import com.jess.arms.bean.Marquee;
import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@SuppressLint("ValidFragment")
public class VideoViewFragment extends MBaseFragment implements MoreListener, OnPageChangeListener {

    /**
     * Built each time onNext runs and dismissed by a timer task three seconds later.
     */
    private LoadingDialog nextVideoDialog;

    public VideoViewFragment(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Drops quiz entries whose trigger second is below the learning record, so questions already
     * passed are not asked again; for example, learn_record 30 and times [10, 45, 60] leave [45,
     * 60]. A copy is filtered while the original list is read by index, so removals do not shift
     * the loop, and the copy then replaces the bean's list.
     */
    void dearInfoTime() {
        if (dvb != null) {
            totalPopNum = dvb.getS_info().size();
            int learn_record = dvb.getLearn_record();
            if (totalPopNum > 0) {
                ArrayList<SInfoBean> list = new ArrayList<SInfoBean>();
                list.addAll(dvb.getS_info());
                for (int i = 0; i < totalPopNum; i++) {
                    int time = dvb.getS_info().get(i).getTime();
                    if (learn_record > time) {//判断是否已经弹过题,去除这个弹题
                        list.remove(dvb.getS_info().get(i));
                    }
                }

                dvb.setS_info(list);
            }
        }
    }

    /**
     * Nulling both handler fields stops their loops, because each handler reschedules itself only
     * while its field is non-null; a message already queued still runs once.
     */
    @Override
    public void onDestroyView() {
        questionHander = null;
        updateLearnTimer = null;
        super.onDestroyView();
    }

    Marquee marquee;
    TextView marqueeView;
    private boolean isShowTx;

    /**
     * A null argument is ignored, so the previous marquee stays in effect.
     */
    public void setMarquee(Marquee marquee) {
        if (marquee != null) {
            this.marquee = marquee;
        }
    }

    /**
     * Called once per second from questionHander, after txTime has been incremented. While hidden,
     * the marquee reappears when txTime reaches a multiple of getTimes(), or on the next tick if
     * getTimes() is 0. While shown, it is removed when txTime reaches a multiple of getShow().
     * Each toggle resets txTime to 0, so with show 5 and times 10 the text stays five ticks and
     * then stays hidden for ten. getShow() is checked for 0 first, so the modulo never divides by
     * zero.
     */
    private void showTx() {
        if (marquee != null && marquee.getShow() != 0 && marquee.getIs_open() == 1) {//关闭 || 显示时间为0/不显示/是否开启返回0
            if (isShowTx) {//正在显示
                if (txTime % marquee.getShow() == 0) {
                    txTime = 0;
                    tx.removeAllViews();
                    isShowTx = !isShowTx;
                }
            } else {
                if (marquee.getTimes() == 0 || txTime % marquee.getTimes() == 0) {
                    txTime = 0;
                    isShowTx = !isShowTx;
                    // The TextView is built once and then reused; only its position changes on
                    // each showing.
                    if (marqueeView == null) {
                        marqueeView = new TextView(mContext);
                        marqueeView.setText(marquee.getContent());
                        marqueeView.setTextColor(mContext.getResources().getColor(R.color.alivc_red));
                        marqueeView.setTextSize(14);
                    }
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // A view that has not yet been laid out reports 0 for its width and height, so
                    // on the first showing the available room is the full container size minus the
                    // paddings.
                    int rh = tx.getHeight();
                    int rw = tx.getWidth();
                    int mh = marqueeView.getHeight();
                    int mw = marqueeView.getWidth();
                    // Worked example: a 1080x600 container and a 200x40 marquee give rh2 460 and
                    // rw2 840. The top margin then falls in 50..509 and the right margin in
                    // 0..839. When either range is zero or negative, that margin stays 0, which
                    // also keeps nextInt from receiving a non-positive bound.
                    int rh2 = rh - mh - 100;
                    int rw2 = rw - mw - 40;
                    Random r = new Random();
                    int rwc = 0;
                    int rhc = 0;
                    if (rh2 > 0)
                        rhc = r.nextInt(rh2) + 50;
                    if (rw2 > 0)
                        rwc = r.nextInt(rw2);
                    lp.setMargins(0, rhc, rwc, 0);
                    lp.gravity = Gravity.RIGHT;
                    tx.addView(marqueeView, lp);


                }
            }
        }
    }

    /**
     * Set by the network callbacks; onNext reads it to skip auto-advance while offline.
     */
    private ErrorInfo currentError = ErrorInfo.Normal;
    /**
     * Free-trial length in seconds; playback stops once the current second reaches it and the item
     * is not bought.
     */
    private int playTime;
    private TextView tv_buy;
    /**
     * Current playback position in whole seconds, refreshed on each one-second tick.
     */
    private long time;
    /**
     * Tick counter for the marquee cycle, reset each time the marquee shows or hides.
     */
    private int txTime;
    private String token;
    private String token_secret;
    private TextView txt;
    private TextView quan;
    private FrameLayout tx;
    private ScrollView sv;
    private DBVideoBean dvb;
    private AliyunVodPlayerView videoView;
    /**
     * Duration in seconds, kept at its last non-zero value because the player can report 0 before
     * it is prepared.
     */
    private int totalTime;
    boolean isPause = false;

    /**
     * The time argument is a start offset in seconds, which onPrepared converts to milliseconds
     * for the seek.
     */
    public static VideoViewFragment getInstance(Context context, int time) {
        VideoViewFragment fragment = new VideoViewFragment(context);
        fragment.setTime(time);
        return fragment;
    }

    private AliyunScreenMode currentScreenMode = AliyunScreenMode.Small;

    private boolean isPlay = false;

    public void setTime(long seekToPosition) {
        this.seekToPosition = seekToPosition;
    }

    /**
     * Start offset in seconds, applied by onPrepared.
     */
    private long seekToPosition;
    /**
     * Copied into the player view in initView, so it must be set before the view is initialised to
     * take effect.
     */
    public Boolean canNotQuick = false;
    public VideoViewFragment() {
    }

    /**
     * The handlers are kicked only on a false-to-true change and only while runloop is still
     * false. Once questionHander has rescheduled itself, runloop stays true, so later calls only
     * flip the flag the running loop reads.
     */
    public void setPlay(boolean play) {
        if (!isPlay && play) {
            this.isPlay = play;
            if (!runloop) {//没run 执行
                if (questionHander != null)
                    questionHander.sendEmptyMessage(0);
                if (updateLearnTimer != null)
                    updateLearnTimer.sendEmptyMessage(0);
            }
        } else
            this.isPlay = play;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public void setIsBuy(boolean buy) {
        isBuy = buy;
    }

    private boolean isBuy = false;

    /**
     * The prompt is hidden when the item is bought or the trial has not run out; for example,
     * playTime 60 and time 45 hide it, while time 60 shows it unless isBuy is true.
     */
    public void showToBuy(boolean isBuy) {
        if (isBuy || time < playTime) {
            tv_buy.setVisibility(View.GONE);
        } else {
            tv_buy.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initView() {
        // This subscribes the playDoc event handler; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        videoView = (AliyunVodPlayerView) findViewById(R.id.video_view);
        videoView.canNotQuick = canNotQuick;
        pdfView = (PDFView) findId(R.id.pdfView);
        txt = (TextView) findId(R.id.txt);
        tx = (FrameLayout) findId(R.id.tx);
        quan = (TextView) findId(R.id.quan);
        page = (TextView) findId(R.id.page);
        tv_buy = (TextView) findId(R.id.tv_buy);
        video_fl = (FrameLayout) findId(R.id.video_fl);
        sv = (ScrollView) findId(R.id.sv);
        // Resetting runloop lets the next setPlay(true) start the handler loops for this view.
        runloop = false;
        // The button requests the opposite orientation and notifies the listener with the new
        // state, and only then flips isFullScreen, so both branches read the state from before the
        // click.
        quan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFullScreen) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    onFullScreenListener.onFullScreenListener(true);
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    onFullScreenListener.onFullScreenListener(false);
                }

                setIsFullScreen(!isFullScreen);
            }
        });
    }

    private boolean isFullScreen = false;

    public void setIsFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        if (isFullScreen)
            quan.setText("小屏");
        else
            quan.setText("全屏");
    }

    /**
     * Replaces the current bean without stopping or restarting playback; the ticks then read the
     * new bean's quiz list.
     */
    @Subscriber(tag = "playDoc")
    public void onEvent(PlayDocEvent event) {
        dvb = event.bean;
    }



    /**
     * Resets the view for a new item: it trims already-passed questions, hides every content view,
     * then starts the display path for the bean's type. Tokens are replaced only when both are
     * non-null, so passing nulls keeps the previous pair. The stack trace is only logged.
     */
    public void setData(DBVideoBean bean, String token, String token_secret) {
        isPopCheck = false;
        this.dvb = bean;
        dearInfoTime();
        if (token != null && token_secret != null) {
            this.token = token;
            this.token_secret = token_secret;
        }
        Log.e("数据来源", "setData");
        StackTraceElement[] elements = new Throwable().getStackTrace();
        for (int i = 0; i < elements.length; i++) {
            StackTraceElement element = elements[i];
            Log.e("数据来源", "" + i + "\t" + element.getClassName() + "\t" + element.getMethodName() + "\t" + element.getLineNumber());
        }
        stop();
        if (bean != null) {
            start();
        } else {
            Toast.makeText(mContext, "没有资源！", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isVideoFirst = false;

    /**
     * Types 0, 1, 2 and 5 play video, 3 shows HTML text, and 4 shows a document. Any other type
     * leaves every content view hidden, as stop() left them. Text and document items need a
     * purchase or a free flag, and otherwise only the buy prompt is shown. They are recorded once
     * at position 0 with the final flag true, while video progress is reported by the five-second
     * tick and at completion.
     */
    private void start() {
        int type = dvb.getType();
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 5:
                videoView.setVisibility(View.VISIBLE);
                if (type == 2) {
                    videoView.setCoverUri(dvb.getCover());
                }
                // A locally stored copy, built from path plus extension, takes precedence over the
                // remote URI.
                if (dvb.isExist()) {
                    changePlayLocalSource(dvb.getPath() + dvb.getExtensions(), dvb.getName());
                } else {
                    changePlayLocalSource(dvb.getUri(), dvb.getName());
                }
                break;
            case 3:
                if (isBuy || dvb.is_free()) {
                    txt.setVisibility(View.VISIBLE);
                    sv.setVisibility(View.VISIBLE);
                    setTxt(dvb.getUri());
                    onFullScreenListener.addRecode(dvb.getTid() + "", 0, 0, type, true);
                } else {
                    tv_buy.setVisibility(View.VISIBLE);
                }
                break;
            case 4:

                if (isBuy || dvb.is_free()) {
                    pdfView.setVisibility(View.VISIBLE);
                    quan.setVisibility(View.VISIBLE);
                    page.setVisibility(View.VISIBLE);
                    // Clears any previously loaded document before loading the next.
                    pdfView.recycle();
                    if (dvb.isExist()) {
                        showPdf(new File(dvb.getPath() + dvb.getExtensions()));
                    } else {
                        // A downloaded copy is cached under external storage in CloudCourses/file,
                        // named from the item name and tid, so reopening the same item skips the
                        // download.
                        if (new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/CloudCourses/file", dvb.getName() + dvb.getTid() + ".docx").exists()) {
                            showPdf(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/CloudCourses/file", dvb.getName() + dvb.getTid() + ".docx"));
                        } else {
                            deleteCloudCoursesFile();
                            // The request is tagged with this fragment, so it can be looked up or
                            // cancelled by that tag.
                            GetRequest<File> getRequest = OkGo.get(dvb.getUri());
                            getRequest.tag(this).execute(new DownloadFileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath() + "/CloudCourses/file", dvb.getName() + dvb.getTid() + ".docx"));
                        }
                    }

                    onFullScreenListener.addRecode(dvb.getTid() + "", 0, 0, type, true);
                } else {
                    tv_buy.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Removes the entry only when CloudCourses is a plain file; a directory at that path is left
     * untouched.
     */
    private void deleteCloudCoursesFile() {
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/CloudCourses");
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    /**
     * Opens on page 1 and routes page changes to onPageChanged, which updates the page counter.
     */
    private void showPdf(File file) {
        pdfView.fromFile(file)
                .defaultPage(1)
                .onPageChange(this)
                .load();
    }

    private void setTxt(String s) {
        txt.setText(Html.fromHtml(s));
    }

    /**
     * Hides every content view, the buy prompt included, so start() can show just the ones needed;
     * the player is stopped only if it is playing.
     */
    private void stop() {
        tv_buy.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        sv.setVisibility(View.GONE);
        quan.setVisibility(View.GONE);
        if (videoView.isPlaying())
            videoView.onStop();
        pdfView.setVisibility(View.GONE);
        page.setVisibility(View.GONE);
        txt.setVisibility(View.GONE);
    }

    //播放本地资源的接口
    private void changePlayLocalSource(String source, String title) {
        // Used for both local paths and remote URIs, since the source string is passed to the
        // player unchanged.
        AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        asb.setSource(source);
        asb.setTitle(title);
        AliyunLocalSource aliyunLocalSource = asb.build();
        videoView.setLocalSource(aliyunLocalSource);
    }

    /**
     * Owner callback used for full-screen changes, progress records, questions and the
     * message-code prompt; onDestroy clears it.
     */
    private MyVideoViewListener.OnFullScreenListener onFullScreenListener;

    public void setOnFullScreenListener(MyVideoViewListener.OnFullScreenListener onFullScreenListener) {
        this.onFullScreenListener = onFullScreenListener;
    }

    /**
     * Started by setPlay and then reschedules itself every 1000 ms for as long as the field is
     * non-null, whether or not isPlay is set. Only while isPlay is true does it read the position
     * and apply the trial limit, marquee and question checks.
     */
    @SuppressLint("HandlerLeak")
    private Handler questionHander = new Handler() {
        public void handleMessage(Message msg) {
            if (isPlay) {
                //获得当前播放时间和总时间
                Log.e("时间", "进入Handler");
                time = videoView.getCurrentPosition() / 1000;
                if (videoView.getDuration() != 0)
                    totalTime = videoView.getDuration() / 1000;

                //未购买时试看时间到后停止播放
                if (dvb != null && !dvb.is_free()) {
                    if (!isBuy) {
                        if (!dvb.isBuy()) {
                            if (time >= playTime) {
                                setPlay(false);
                                tv_buy.setVisibility(View.VISIBLE);
                                videoView.onStop();
                            }
                        }
                    }
                }

                //弹幕展示和弹题播放
                txTime++;
                showTx();
                // Only the head of the quiz list is checked on each tick. It is removed either
                // when it pops up or when its second has already passed, so the list shrinks from
                // the front.
                List<SInfoBean> s_info = dvb.getS_info();
                Log.e("时间", s_info.toString());
                if (s_info.size() > 0) {
                    int i = s_info.get(0).getTime();
                    String subject = s_info.get(0).getSubject();
                    try {
                        // One-shot prompt: when the flag is set, playback pauses at second 2 and
                        // the flag is cleared, so it is not repeated.
                        if (messageCode) {
                            if (time == 2) {
                                messageCode = false;
                                videoView.pause();
                                setPlay(false);
                                onFullScreenListener.showMessageCode();
                            }
                        }
                        if (time == i) {
                            Log.e("时间", "进入弹题了");
                            // The remaining list size tells which question is due, and each one is
                            // gated by its own flag: size 3 maps to question1, size 2 to question2
                            // and size 1 to question3. A question whose flag is off stays at the
                            // head until a later tick, when time is past its second and it is
                            // dropped unshown.
                            if (
                                    (3 - s_info.size() == 0 && question1)
                                            || (3 - s_info.size() == 1 && question2)
                                            || (3 - s_info.size() == 2 && question3)) {
                                videoView.pause();
                                setPlay(false);
                                dvb.getS_info().remove(0);
                                onFullScreenListener.showQuestion(dvb.getTid(), subject);
                            }
                        } else {
                            if (time > i) {
                                dvb.getS_info().remove(0);
                            }
                        }

                    } catch (NumberFormatException e) {
                        Log.e("时间", "错误");
                        e.printStackTrace();
                        try {
                            ToastUtils.showShort("服务器返回弹题时间格式错误");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            Log.e("报错", e1.getMessage());
                        }
                    }
                }
            }

            if (questionHander != null) {
                // Marks the loop as running, so setPlay does not start a second chain of messages.
                runloop = true;
                questionHander.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    Handler completeHandler = new Handler();
    /**
     * Posted three seconds after completion to announce that the next video should play;
     * onReplayClick and onDestroy remove it before it fires.
     */
    Runnable completeRun = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new VideoPlayCompleteEvent());
        }
    };
    private int totalPopNum;
    private Boolean isPopCheck;
    /**
     * Enables the first, second and third pop-up question; a disabled question is skipped rather
     * than shown.
     */
    public Boolean question1;
    public Boolean question2;
    public Boolean question3;
    /**
     * When true, playback pauses once at second 2 to show the message-code prompt.
     */
    public Boolean messageCode;
    private AlivcShowMoreDialog showMoreDialog;
    private AlivcShowSpeedDialog showSpeedDialog;
    private PDFView pdfView;
    private TextView page;
    private FrameLayout video_fl;
    /**
     * True once questionHander has scheduled its next tick; initView resets it to false.
     */
    private Boolean runloop;

    /**
     * Every five seconds it asks the owner to refresh private messages and records progress as
     * current second over total seconds, with the final flag false. It is started together with
     * questionHander by setPlay.
     */
    private class UpdateLearnTimer extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (onFullScreenListener != null && videoView != null) {
                    onFullScreenListener.getPrivateMessageList();
                    onFullScreenListener.addRecode(dvb.getTid() + "", videoView.getCurrentPosition() / 1000, totalTime, dvb.getType(), false);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            //每5秒循环一次
            if (updateLearnTimer != null)
                updateLearnTimer.sendEmptyMessageDelayed(0, 5000);
        }
    }

    private UpdateLearnTimer updateLearnTimer = new UpdateLearnTimer();

    /**
     * Configures the player and attaches a wrapper for each callback. Every wrapper receives this
     * fragment, which is how the player events reach the overridden methods below.
     */
    @Override
    public void initListener() {
        //设置防盗链
        videoView.setReferer("http://media-host.example");
        //保持屏幕常亮
        videoView.setKeepScreenOn(true);
        String s = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        // The first argument disables the playing cache, so the cache path and limits are supplied
        // without being used.
        videoView.setPlayingCache(false, s, 60 * 60, 300);
        videoView.setTheme(AliyunVodPlayerView.Theme.Blue);
        videoView.setAutoPlay(true);
        //准备成功事件监听者
        videoView.setOnPreparedListener(new MyPrepareListener(this));
        //播放网络加载事件监听者
        videoView.setNetConnectedListener(new MyNetConnectedListener(this));
        //播放结束监听者
        videoView.setOnCompletionListener(new MyCompletionListener(this));
        //首帧显示监听器
        videoView.setOnFirstFrameStartListener(new MyFrameInfoListener(this));
        //清晰度切换成功事件监听者
        videoView.setOnChangeQualityListener(new MyChangeQualityListener(this));
        //停止事件监听者
        videoView.setOnStoppedListener(new MyStoppedListener(this));
        //播放界面点击事件监听器
        videoView.setmOnPlayerViewClickListener(new MyPlayViewClickListener(this));
        //全屏或是小屏事件监听者
        videoView.setOrientationChangeListener(new MyOrientationChangeListener(this));
        //播放地址过期监听
        videoView.setOnUrlTimeExpiredListener(new MyOnUrlTimeExpiredListener(this));
        //播放出错是StsToken过期监听
        videoView.setOnTimeExpiredErrorListener(new MyOnTimeExpiredErrorListener(this));

        videoView.setOnShowMoreClickListener(new MyShowMoreClickLisener(this));
        videoView.setOnPlayStateBtnClickListener(new MyPlayStateBtnClickListener(this));
        videoView.setOnSeekCompleteListener(new MySeekCompleteListener(this));
        videoView.setOnSeekStartListener(new MySeekStartListener(this));
        videoView.setOnSpeedClickListener(new MySpeedClickLisener(this));
        videoView.setOnRePlayListener(new MyReplayClickListener(this));
        //打开播放器原生日志
        videoView.enableNativeLog();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (videoView != null)
            if (videoView.isPlaying()) {
                videoView.onStop();
            }

    }

    /**
     * Sets isPlay before starting, so the handler ticks resume along with the video.
     */
    public void videoStart() {
        setPlay(true);
        videoView.start();
    }

    /**
     * Clears isPlay, tears down the player and assigns an empty source. It also drops the owner
     * callback and the orientation listener, and cancels any pending auto-advance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        setPlay(false);
        videoView.onDestroy();
        changePlayLocalSource("", "");
        if (onFullScreenListener != null) {
            onFullScreenListener = null;
        }
        videoView.setOrientationChangeListener(null);
        EventBus.getDefault().unregister(this);
        completeHandler.removeCallbacks(completeRun);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_view;
    }

    @Override
    protected void initData() {

    }

    /**
     * Seeks to the stored offset, converted from seconds to milliseconds, and then lets the ticks
     * run; for example, getInstance(ctx, 90) seeks to 90000 ms.
     */
    @Override
    public void onPrepared() {
        videoView.setCurrentPosition((int) (seekToPosition * 1000));
        setPlay(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onReNetConnected(boolean isReconnect) {
        currentError = ErrorInfo.Normal;
    }

    @Override
    public void onNetUnConnected() {
        currentError = ErrorInfo.UnConnectInternet;
    }

    /**
     * Starts the auto-advance countdown, stops the tick work, and records the item as fully
     * watched by passing totalTime as both position and total.
     */
    @Override
    public void onCompletion() {
        onNext();
        setPlay(false);
        onFullScreenListener.addRecode(dvb.getTid() + "", totalTime, totalTime, dvb.getType(), true);
    }

    /**
     * Does nothing while the last network callback reported no connection, so neither the dialog
     * nor the next-video event appears offline.
     */
    public void onNext() {
        if (currentError == ErrorInfo.UnConnectInternet) {
            return;
        }

        // The dialog and completeRun share the same 3-second delay, so the dialog closes as the
        // next-video event is posted. nextVideoDialog is assigned before the timer fires.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                nextVideoDialog.dismiss();
                timer.cancel();
            }
        }, 3000);
        nextVideoDialog = new LoadingDialog.Builder(getContext())
                .setMessage("三秒后播放下一个视频...")
                .setCancelable(true)
                .setCancelOutside(false).create();
        nextVideoDialog.show();
        completeHandler.postDelayed(completeRun, 3000);
    }

    @Override
    public void onFirstFrameStart() {

    }

    @Override
    public void onChangeQualitySuccess(String qualityName) {

    }

    @Override
    public void onChangeQualityFail(int code, String msg) {

    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onSeekStart() {

    }

    @Override
    public void onSeekComplete() {

    }

    /**
     * The dialog is closed and the mode stored only when returning to the small screen mode.
     */
    @Override
    public void hideShowMoreDialog(boolean inited, AliyunScreenMode screenMode) {
        if (showMoreDialog != null && screenMode == AliyunScreenMode.Small) {
            showMoreDialog.dismiss();
            this.currentScreenMode = screenMode;
        }
    }

    @Override
    public void hideDownloadDialog(boolean inited, AliyunScreenMode screenMode) {
    }

    /**
     * Forwards full and small screen changes to the owner; other modes are ignored.
     */
    @Override
    public void orientationChange(boolean from, AliyunScreenMode currentMode) {
        if (onFullScreenListener != null)
            if (currentMode == AliyunScreenMode.Full)
                onFullScreenListener.onFullScreenListener(true);
            else if (currentMode == AliyunScreenMode.Small)
                onFullScreenListener.onFullScreenListener(false);
    }

    /**
     * Leaves full screen, notifying the owner first; nothing happens when no owner callback is
     * set.
     */
    public void onBackClick() {
        if (onFullScreenListener != null) {
            onFullScreenListener.onFullScreenListener(false);
            videoView.changeScreenMode(AliyunScreenMode.Small);
        }
    }

    /**
     * Fetches fresh credentials for the video id, stores them in the shared static PlayParameter
     * fields, and hands them to the player.
     */
    @Override
    public void onUrlTimeExpired(String vid, String format) {
        AliyunVidSts vidSts = VidStsUtil.getVidSts(vid);
        //重新设置vid、Sts
        PlayParameter.PLAY_PARAM_VID = vidSts.getVid();
        PlayParameter.PLAY_PARAM_AK_SECRE = vidSts.getAkSceret();
        PlayParameter.PLAY_PARAM_AK_ID = vidSts.getAcId();
        PlayParameter.PLAY_PARAM_SCU_TOKEN = vidSts.getSecurityToken();

        if (videoView != null) {
            videoView.setVidSts(vidSts);
        }
    }

    /**
     * Requests new credentials for the stored video id, with RetryExpiredSts wrapping this
     * fragment as the callback.
     */
    @Override
    public void onTimeExpiredError() {
        VidStsUtil.getVidSts(PlayParameter.PLAY_PARAM_VID, new RetryExpiredSts(this));
    }

    /**
     * Stores the renewed credentials in the shared static fields and rebuilds the player's
     * credential object from them.
     */
    @Override
    public void onStsRetrySuccess(String vid, String akid, String akSecret, String token) {
        PlayParameter.PLAY_PARAM_VID = vid;
        PlayParameter.PLAY_PARAM_AK_ID = akid;
        PlayParameter.PLAY_PARAM_AK_SECRE = akSecret;
        PlayParameter.PLAY_PARAM_SCU_TOKEN = token;

        AliyunVidSts aliyunVidSts = new AliyunVidSts();
        aliyunVidSts.setVid(PlayParameter.PLAY_PARAM_VID);
        aliyunVidSts.setAcId(PlayParameter.PLAY_PARAM_AK_ID);
        aliyunVidSts.setAkSceret(PlayParameter.PLAY_PARAM_AK_SECRE);
        aliyunVidSts.setSecurityToken(PlayParameter.PLAY_PARAM_SCU_TOKEN);

        videoView.setVidSts(aliyunVidSts);
    }

    public void showBackButton(boolean show) {
        videoView.showBackButton(show);
    }





    /**
     * Builds a new dialog on each call, seeded with the player's current speed, volume and
     * brightness. Speed radio buttons and the two seek bars apply their changes to the player
     * immediately.
     */
    @Override
    public void showMore() {
        showMoreDialog = new AlivcShowMoreDialog(getContext());
        AliyunShowMoreValue moreValue = new AliyunShowMoreValue();
        moreValue.setSpeed(videoView.getCurrentSpeed());
        moreValue.setVolume(videoView.getCurrentVolume());
        moreValue.setScreenBrightness(videoView.getCurrentScreenBrigtness());
        ShowMoreView showMoreView = new ShowMoreView(getContext(), moreValue);
        showMoreDialog.setContentView(showMoreView);
        showMoreDialog.show();

        showMoreView.setOnDownloadButtonClickListener(new ShowMoreView.OnDownloadButtonClickListener() {
            @Override
            public void onDownloadClick() {
                showMoreDialog.dismiss();
                showAddDownloadView(AliyunScreenMode.Full);
            }
        });
        showMoreView.setOnScreenCastButtonClickListener(new ShowMoreView.OnScreenCastButtonClickListener() {
            @Override
            public void onScreenCastClick() {
                String msg = "功能开发中, 敬请期待...";
                FixedToastUtils.show(getContext(), msg);
            }
        });
        showMoreView.setOnBarrageButtonClickListener(new ShowMoreView.OnBarrageButtonClickListener() {
            @Override
            public void onBarrageClick() {
                String msg = "功能开发中, 敬请期待...";
                FixedToastUtils.show(getContext(), msg);
            }
        });
        showMoreView.setOnSpeedCheckedChangedListener(new ShowMoreView.OnSpeedCheckedChangedListener() {
            @Override
            public void onSpeedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_speed_normal) {
                    videoView.changeSpeed(SpeedValue.One);
                } else if (checkedId == R.id.rb_speed_onequartern) {
                    videoView.changeSpeed(SpeedValue.OneQuartern);
                } else if (checkedId == R.id.rb_speed_onehalf) {
                    videoView.changeSpeed(SpeedValue.OneHalf);
                } else if (checkedId == R.id.rb_speed_twice) {
                    videoView.changeSpeed(SpeedValue.Twice);
                }
            }
        });
        showMoreView.setOnLightSeekChangeListener(new ShowMoreView.OnLightSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                videoView.setCurrentScreenBrigtness(progress);
            }

            @Override
            public void onStop(SeekBar seekBar) {

            }
        });
        showMoreView.setOnVoiceSeekChangeListener(new ShowMoreView.OnVoiceSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                videoView.setCurrentVolume(progress);
            }

            @Override
            public void onStop(SeekBar seekBar) {

            }
        });
    }

    /**
     * Each speed choice is applied to the player and then closes the dialog, unlike the speed
     * buttons in showMore, which leave their dialog open.
     */
    @Override
    public void onSpeedClick() {
        showSpeedDialog = new AlivcShowSpeedDialog(getContext());
        AliyunShowSpeedValue speedValue = new AliyunShowSpeedValue();
        speedValue.setSpeed(videoView.getCurrentSpeed());
        SpeedView speedView = new SpeedView(getContext(), speedValue);
        showSpeedDialog.setContentView(speedView);
        showSpeedDialog.show();
        speedView.setOnSpeedCheckedChangedListener(new SpeedView.OnSpeedCheckedChangedListener() {
            @Override
            public void onSpeedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_speed_normal) {
                    videoView.changeSpeed(SpeedValue.One);
                } else if (checkedId == R.id.rb_speed_onequartern) {
                    videoView.changeSpeed(SpeedValue.OneQuartern);

                } else if (checkedId == R.id.rb_speed_onehalf) {
                    videoView.changeSpeed(SpeedValue.OneHalf);

                } else if (checkedId == R.id.rb_speed_twice) {
                    videoView.changeSpeed(SpeedValue.Twice);

                }
                showSpeedDialog.dismiss();
            }
        });
    }

    /**
     * Cancels a pending auto-advance and sets the stored offset to 1 second, which the next
     * onPrepared seeks to (1000 ms).
     */
    @Override
    public void onReplayClick() {
        seekToPosition = 1;
        completeHandler.removeCallbacks(completeRun);
    }

    /**
     * Started or Error clears isPlay, and Paused or Replay sets it, so the tick work follows this
     * mapping of the reported state.
     */
    @Override
    public void onPlayStateSwitch(IAliyunVodPlayer.PlayerState playerState) {

        if (playerState == IAliyunVodPlayer.PlayerState.Started || playerState == IAliyunVodPlayer.PlayerState.Error) {
            setPlay(false);
        } else if (playerState == IAliyunVodPlayer.PlayerState.Paused || playerState == IAliyunVodPlayer.PlayerState.Replay) {
            setPlay(true);
            Log.e("开始播放视频2", "开始播放视频2");
        }
    }

    @Override
    public void onClick(AliyunScreenMode mode, AliyunVodPlayerView.PlayViewType viewType) {
        if (viewType == AliyunVodPlayerView.PlayViewType.Download) {
            videoView.getPlayerState();
            videoView.isPlaying();
        }
    }

    private void showAddDownloadView(AliyunScreenMode mode) {
    }

    /**
     * Shows the page counter as page over page count, for example "3/12".
     */
    @Override
    public void onPageChanged(int page, int pageCount) {
        this.page.setText(page + "/" + pageCount);
    }

    @Override
    protected String getFragmentName() {
        return "VideoViewFragment";
    }

    /**
     * Saves the downloaded document to the given folder and name. While loading it shows a text
     * placeholder in the text view, then either opens the file in the PDF view or asks for storage
     * permission.
     */
    private class DownloadFileCallBack extends FileCallback {
        public DownloadFileCallBack(String destFileDir, String destFileName) {
            super(destFileDir, destFileName);     //保存文件
        }

        @Override
        public void onStart(Request<File, ? extends Request> request) {
            txt.setVisibility(View.VISIBLE);
            sv.setVisibility(View.VISIBLE);
            txt.setText("\n\n\n文档加载中\n请稍后...");
        }

        @Override
        public void onError(Response<File> response) {
            super.onError(response);
            txt.setText("加载失败！");
        }

        @Override
        public void onSuccess(Response<File> response) {
            txt.setVisibility(View.GONE);
            File file = response.body();
            // A missing body or a file that does not exist is reported as a download failure that
            // needs storage permission.
            if (file != null && file.exists()) {
                showPdf(file);
            } else {
                Toast.makeText(mContext, "文件下载失败,请给我文件存储权限", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
