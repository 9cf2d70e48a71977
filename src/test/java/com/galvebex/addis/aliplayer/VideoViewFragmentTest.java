/*
 * Robolectric tests that drive VideoViewFragment inside ExampleActivity and check the player view,
 * the on-screen widgets and the callback log lines. ShadowMediaPlayer gets a provider that records
 * every source opened and reports a 60-second clip, so the tests can check which source played and
 * move playback forward by advancing the main looper's clock. Callbacks are read back from
 * ShadowLog through called(), and the test registers itself on the EventBus to count completion
 * events. Tests that need a network start a local HttpServer and poll with waitFor(), because
 * their downloads finish on other threads.
 */
package com.galvebex.addis.aliplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galvebex.addis.aliplayer.event.PlayDocEvent;
import com.galvebex.addis.aliplayer.event.VideoPlayCompleteEvent;
import com.galvebex.addis.aliplayer.fragment.VideoViewFragment;
import com.galvebex.addis.aliplayer.utils.VidStsUtil;
import com.galvebex.addis.aliplayer.widget.AliyunVodPlayerView;
import com.jess.arms.bean.Marquee;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import sts.StsServer;

@RunWith(RobolectricTestRunner.class)
public class VideoViewFragmentTest {
    /**
     * The provider in setUp appends to this in the order sources are opened, so index 0 is the
     * first item played in a test.
     */
    private final List<DataSource> played = new ArrayList<>();
    /**
     * Counted by onComplete; it stays zero unless a VideoPlayCompleteEvent is posted with the
     * default tag.
     */
    private int completions;
    private ActivityController<ExampleActivity> controller;
    private VideoViewFragment fragment;
    private AliyunVodPlayerView videoView;

    @Before
    public void setUp() {
        // The provider runs for each source that gets prepared. 60_000 ms is the clip length
        // behind the "60" in the expected addRecode lines, and 0 is the preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(60_000, 0);
        });
        // setup() runs create, start, resume and visible, so the fragment is already attached when
        // it is looked up by android.R.id.content.
        controller = Robolectric.buildActivity(ExampleActivity.class).setup();
        fragment = (VideoViewFragment) controller.get().getFragmentManager().findFragmentById(android.R.id.content);
        videoView = controller.get().findViewById(R.id.video_view);
        // Needed for onComplete to be called; the EventBus stub calls subscribers on the posting
        // thread, so the count changes while idle() is running the looper.
        EventBus.getDefault().register(this);
    }

    @Subscriber
    public void onComplete(VideoPlayCompleteEvent event) {
        completions++;
    }

    /**
     * Every item has tid 7, which is the first number in the expected log lines. Type 3 gets an
     * HTML string as its uri and every other type gets a web URL.
     */
    private static DBVideoBean item(int type, boolean free) {
        DBVideoBean bean = new DBVideoBean();
        bean.setType(type);
        bean.setUri(type == 3 ? "<b>第一课</b>" : "http://h/v.mp4");
        bean.setName("n");
        bean.setTid(7);
        bean.setIs_free(free);
        return bean;
    }

    /**
     * idle(0) runs whatever setData posted for the current instant, before the test asserts
     * anything.
     */
    private void play(DBVideoBean bean) {
        fragment.setData(bean, null, null);
        idle(0);
    }

    /**
     * Advances the main looper's clock by the given seconds and runs every task due by then; this
     * is how the tests move playback time forward.
     */
    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Polls up to 500 times, 10 ms apart (about 5 s), running the looper each time so results
     * posted from download threads get delivered. The last assert fails the test if the condition
     * never holds.
     */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle(0);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * True only if some line under the activity's tag equals the text exactly, so the arguments
     * must match in both order and format.
     */
    private boolean called(String call) {
        return ShadowLog.getLogsForTag(ExampleActivity.TAG).stream().anyMatch(log -> log.msg.equals(call));
    }

    private View view(int id) {
        return controller.get().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        idle(0);
    }

    /**
     * Mimics a user drag: start tracking, set the bar value in milliseconds, then stop tracking.
     * The view's stop handler then decides whether to seek.
     */
    private void seekTo(int ms) {
        SeekBar bar = (SeekBar) view(R.id.seek_progress);
        videoView.onStartTrackingTouch(bar);
        bar.setProgress(ms);
        videoView.onStopTrackingTouch(bar);
        idle(0);
    }

    @Test
    public void videoPlaysFromPathWhenDownloadedElseFromUriAndSeeksToStart() {
        // setTime(5) makes playback start at 5000 ms. A downloaded item (exist true) is expected
        // to open its path plus extension, /sdcard/v + .mp4, instead of its uri, and to show its
        // cover.
        fragment.setTime(5);
        play(item(0, true));
        assertEquals(5000, videoView.getCurrentPosition());
        DBVideoBean downloaded = item(2, true);
        downloaded.setExist(true);
        downloaded.setPath("/sdcard/v");
        downloaded.setExtensions(".mp4");
        downloaded.setCover("/sdcard/cover.png");
        play(downloaded);
        // played has exactly two entries, so each setData opened exactly one source.
        assertEquals(Arrays.asList(DataSource.toDataSource("http://h/v.mp4"), DataSource.toDataSource("/sdcard/v.mp4")), played);
        assertEquals(View.VISIBLE, view(R.id.iv_cover).getVisibility());
    }

    @Test
    public void htmlTextShowsAndIsRecordedWhenFreeOrBoughtElseBuyPrompt() {
        // Type 3 is text. Unpaid and not bought, it shows the buy prompt. After setIsBuy(true),
        // the same item shows its uri with the tags stripped and records position 0, length 0,
        // finished true.
        play(item(3, false));
        assertEquals(View.VISIBLE, view(R.id.tv_buy).getVisibility());
        fragment.setIsBuy(true);
        play(item(3, false));
        assertEquals("第一课", text(R.id.txt));
        assertTrue(called("addRecode 7 0 0 3 true"));
    }

    @Test
    public void documentIsDownloadedIntoTheCacheAndShownWithItsPageCount() throws Exception {
        // Port 0 lets the system pick a free port. The body contains /Type /Page twice (the /Pages
        // one does not match the stub's pattern), so PDFView reports 2 pages and the label reads
        // 1/2.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/doc.pdf", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("%PDF /Type /Pages /Type /Page /Type/Page".getBytes());
            exchange.close();
        });
        server.start();
        DBVideoBean doc = item(4, true);
        doc.setUri("http://127.0.0.1:" + server.getAddress().getPort() + "/doc.pdf");
        play(doc);
        waitFor(() -> "1/2".equals(text(R.id.page)));
        assertTrue(called("addRecode 7 0 0 4 true"));
        // /none.pdf matches no context, so the server answers 404, the stub download fails and the
        // fragment is expected to show that text in R.id.txt.
        doc.setTid(9);
        doc.setUri(doc.getUri().replace("doc", "none"));
        play(doc);
        waitFor(() -> "加载失败！".equals(text(R.id.txt)));
        server.stop(0);
    }

    @Test
    public void trialStopsUnpaidVideoAtPlayTimeButNotBoughtOne() {
        // With playTime 3, an unpaid item is expected to stop after 3 s and show the buy prompt.
        // Once the item is bought, it is still playing at 5 s.
        fragment.setPlayTime(3);
        play(item(0, false));
        idle(3);
        assertEquals(View.VISIBLE, view(R.id.tv_buy).getVisibility());
        assertFalse(videoView.isPlaying());
        fragment.setIsBuy(true);
        play(item(0, false));
        idle(5);
        assertTrue(videoView.isPlaying());
    }

    @Test
    public void questionsPopAtTheirSecondWhenTheirFlagIsOnAndPassedOnesAreDropped() {
        DBVideoBean bean = item(0, true);
        // The questions are at seconds 1, 3 and 5, and learn_record is 2, so the question at 1 is
        // dropped during setData and two remain. The test expects a message-code call after 2 s
        // and a pause with subject b at second 3. With question3 off, c never pops, yet the list
        // still ends empty.
        bean.setS_info(new ArrayList<>(Arrays.asList(new SInfoBean(1, "a"), new SInfoBean(3, "b"), new SInfoBean(5, "c"))));
        bean.setLearn_record(2);
        fragment.question3 = false;
        play(bean);
        assertEquals(2, bean.getS_info().size());
        idle(2);
        assertTrue(called("showMessageCode"));
        fragment.videoStart();
        idle(1);
        assertFalse(videoView.isPlaying());
        assertTrue(called("showQuestion 7 b"));
        fragment.videoStart();
        idle(5);
        assertFalse(called("showQuestion 7 c"));
        assertTrue(bean.getS_info().isEmpty());
    }

    @Test
    public void marqueeShowsAfterTimesSecondsForShowSecondsOnlyWhenOn() {
        ViewGroup tx = (ViewGroup) view(R.id.tx);
        // With is_open 0, nothing is added to tx. With 1, the text view is expected to appear and
        // then be removed as the clock moves on.
        fragment.setMarquee(new Marquee(1, 1, 0, "closed"));
        play(item(0, true));
        idle(3);
        assertEquals(0, tx.getChildCount());
        fragment.setMarquee(new Marquee(2, 3, 1, "跑马灯"));
        idle(2);
        assertEquals("跑马灯", ((TextView) tx.getChildAt(0)).getText());
        idle(2);
        assertEquals(0, tx.getChildCount());
        fragment.setMarquee(new Marquee(2, 0, 1, "跑马灯"));
        idle(1);
        assertEquals(1, tx.getChildCount());
    }

    @Test
    public void progressIsRecordedAndCompletionPostsTheNextItemUnlessReplayedOrOffline() {
        // At 5 s the line reads position 5 of length 60, not finished; at 60 s it reads 60 of 60,
        // finished, and a dialog shows. Three seconds later one completion is posted. Neither an
        // end followed by replay nor an end after the connectivity broadcast reports no network
        // adds another.
        play(item(0, true));
        idle(5);
        assertTrue(called("addRecode 7 5 60 0 false"));
        idle(55);
        assertTrue(called("addRecode 7 60 60 0 true"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle(3);
        assertEquals(1, completions);
        click(R.id.btn_replay);
        assertEquals(1000, videoView.getCurrentPosition());
        idle(59);
        click(R.id.btn_replay);
        idle(3);
        assertEquals(1, completions);
        shadowOf(controller.get().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        controller.get().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(62);
        assertEquals(1, completions);
    }

    @Test
    public void moreDialogChangesSpeedBrightnessAndVolume() {
        // Each choice acts at once: 2x speed, brightness progress 30 becomes window brightness
        // 0.3, volume 40, and the cast entry only shows a toast.
        click(R.id.btn_more);
        View more = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        more.findViewById(R.id.rb_speed_twice).performClick();
        assertEquals(2f, videoView.getCurrentSpeed(), 0);
        ((SeekBar) more.findViewById(R.id.seek_light)).setProgress(30);
        assertEquals(0.3f, controller.get().getWindow().getAttributes().screenBrightness, 0.001);
        ((SeekBar) more.findViewById(R.id.seek_voice)).setProgress(40);
        assertEquals(40, videoView.getCurrentVolume());
        more.findViewById(R.id.tv_screen_cast).performClick();
        assertEquals("功能开发中, 敬请期待...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void speedDialogChangesSpeedAndCloses() {
        click(R.id.btn_speed);
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_speed_onehalf).performClick();
        assertEquals(1.5f, videoView.getCurrentSpeed(), 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void playPauseButtonSwitchesTheFragmentLoops() {
        // Pausing with the button stops the fragment's trial timer, so starting the view directly
        // keeps it playing past 2 s. Two more presses restart the timer, and the buy prompt
        // appears within a second.
        fragment.setPlayTime(2);
        play(item(0, false));
        idle(1);
        click(R.id.btn_play);
        videoView.start();
        idle(3);
        assertTrue(videoView.isPlaying());
        click(R.id.btn_play);
        click(R.id.btn_play);
        idle(1);
        assertEquals(View.VISIBLE, view(R.id.tv_buy).getVisibility());
    }

    @Test
    public void screenModesSwitchFromTheViewTheDocumentLabelAndBack() {
        // Requested orientation 0 is landscape and 1 is portrait. Back from full screen restores
        // portrait and resets the button label, and R.id.quan switches to landscape as well.
        click(R.id.btn_full_screen);
        assertEquals(0, controller.get().getRequestedOrientation());
        assertTrue(called("onFullScreenListener true"));
        fragment.onBackClick();
        assertEquals(1, controller.get().getRequestedOrientation());
        assertEquals("全屏", text(R.id.btn_full_screen));
        click(R.id.quan);
        assertEquals(0, controller.get().getRequestedOrientation());
        assertEquals("小屏", text(R.id.quan));
    }

    @Test
    public void expiredStsBringsTheServersNewCredentials() throws Exception {
        // VidStsUtil.STS_SERVER is pointed at the local STS server before playing.
        // onTimeExpiredError fetches new credentials on another thread, hence the wait for the
        // token to change. Entries 1 and 2 of played are both vid1, one after each expiry call.
        HttpServer server = StsServer.start(0);
        VidStsUtil.STS_SERVER = "http://127.0.0.1:" + server.getAddress().getPort() + "/sts";
        play(item(0, true));
        fragment.onUrlTimeExpired("vid1", null);
        assertEquals("vid1", PlayParameter.PLAY_PARAM_VID);
        String first = PlayParameter.PLAY_PARAM_SCU_TOKEN;
        fragment.onTimeExpiredError();
        waitFor(() -> !first.equals(PlayParameter.PLAY_PARAM_SCU_TOKEN));
        assertEquals(Arrays.asList(DataSource.toDataSource("vid1"), DataSource.toDataSource("vid1")), played.subList(1, 3));
        server.stop(0);
    }

    @Test
    public void playDocEventWithItsTagReplacesTheItem() {
        play(item(0, true));
        // Posted with the default tag, the event is ignored and the video keeps recording type 0.
        // Posted with the playDoc tag, it replaces the item, and 5 s later the line shows type 4
        // at position 10.
        EventBus.getDefault().post(new PlayDocEvent(item(4, true)));
        idle(5);
        assertTrue(called("addRecode 7 5 60 0 false"));
        EventBus.getDefault().post(new PlayDocEvent(item(4, true)), "playDoc");
        idle(5);
        assertTrue(called("addRecode 7 10 60 4 false"));
    }

    @Test
    public void canNotQuickRefusesAForwardSeek() {
        // A second fragment with canNotQuick on replaces the first, so videoView must be looked up
        // again. After 3 s of play, a jump to 30 s is refused (position stays under 4 s), while a
        // backward seek to 1 s goes through.
        VideoViewFragment strict = VideoViewFragment.getInstance(controller.get(), 0);
        strict.canNotQuick = true;
        controller.get().getFragmentManager().beginTransaction().replace(android.R.id.content, strict).commitNow();
        videoView = controller.get().findViewById(R.id.video_view);
        strict.setData(item(0, true), null, null);
        idle(3);
        seekTo(30_000);
        assertTrue(videoView.getCurrentPosition() < 4000);
        seekTo(1000);
        assertEquals(1000, videoView.getCurrentPosition());
    }

    @Test
    public void stopHaltsPlaybackAndDestroyCancelsThePendingNextItem() {
        play(item(0, true));
        // Stopping the activity is expected to halt playback. Destroying it within the 3 s after
        // an item ends means no completion event is posted.
        controller.pause().stop();
        assertFalse(videoView.isPlaying());
        play(item(0, true));
        idle(60);
        controller.destroy();
        idle(3);
        assertEquals(0, completions);
    }
}
