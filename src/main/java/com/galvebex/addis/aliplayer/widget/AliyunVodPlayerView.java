/*
 * Runs one MediaPlayer at a time behind a SurfaceView and a set of controls. It keeps its own
 * PlayerState, prepared flag, speed and volume, so these survive each rebuild of the player.
 * setLocalSource or setVidSts stores the source and calls prepare, which releases any old player,
 * builds and wires a new one, and prepares it asynchronously. Once prepared, start can run, a task
 * refreshes the seek bar every second, and errors are sorted into expiry callbacks. Most listener
 * fields are called without a null check, so each must be set before its path can run.
 */
package com.galvebex.addis.aliplayer.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer.PlayerState;
import com.galvebex.addis.aliplayer.R;
import com.galvebex.addis.aliplayer.view.more.SpeedValue;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

/**
 * The player view with its controls. The Aliyun player SDK cannot be had here, so it plays through
 * android.media.MediaPlayer on a SurfaceView; with no VOD service either, a vid source plays its
 * vid as the media address.
 */
public class AliyunVodPlayerView extends FrameLayout implements SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {
    /** While true, the seek bar refuses to seek past the current position. */
    public Boolean canNotQuick = false;

    /**
     * Main-looper handler that runs progressUpdater; start and release clear its pending runs.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView cover;
    private final TextView playButton;
    private final TextView fullScreenButton;
    private final TextView replayButton;
    private final SeekBar seekBar;
    /**
     * Null until the surface exists and again after it is destroyed; a player built earlier
     * receives it in surfaceCreated.
     */
    private SurfaceHolder surfaceHolder;
    private MediaPlayer player;
    /**
     * Kept so that replay can rebuild the player and so that an expiry callback can report the
     * vid.
     */
    private String source;
    /**
     * True only for setVidSts sources, and only those lead onError to expiry callbacks.
     */
    private boolean vidSource;
    /**
     * True from the prepared callback until release, onStop or an error; it guards every call that
     * needs a prepared player.
     */
    private boolean prepared;
    /**
     * Set by onDestroy and never cleared, so setLocalSource and setVidSts are ignored from then
     * on.
     */
    private boolean destroyed;
    /**
     * Lets a reconnect be reported only once after a loss, rather than on every connected
     * broadcast.
     */
    private boolean netLost;
    /**
     * Read when prepare sets the data source, so it must be set before the source to take effect.
     */
    private String referer;
    /**
     * Read in the prepared callback; when it is true, playback starts as soon as preparation ends.
     */
    private boolean autoPlay;
    private PlayerState state = PlayerState.Idle;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    /**
     * Kept across player rebuilds; start applies it, and so does changeSpeed while playing.
     */
    private float speed = 1f;
    /**
     * A percentage divided by 100 for MediaPlayer; for example, 60 becomes 0.6f on each channel.
     */
    private int volume = 100;

    private OnPreparedListener onPreparedListener;
    private NetConnectedListener netConnectedListener;
    private OnCompletionListener onCompletionListener;
    private OnFirstFrameStartListener onFirstFrameStartListener;
    private OnStoppedListener onStoppedListener;
    private OnPlayerViewClickListener onPlayerViewClickListener;
    private OnOrientationChangeListener orientationChangeListener;
    private OnUrlTimeExpiredListener onUrlTimeExpiredListener;
    private OnTimeExpiredErrorListener onTimeExpiredErrorListener;
    private OnShowMoreClickListener onShowMoreClickListener;
    private OnPlayStateBtnClickListener onPlayStateBtnClickListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnSeekStartListener onSeekStartListener;
    private OnSpeedClickListener onSpeedClickListener;
    private OnRePlayListener onRePlayListener;

    /**
     * Reposts itself each second only while Started, so a pause, a completion or a stop ends the
     * loop at its next run without removing it.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (state == PlayerState.Started) {
                // Progress and max are both in milliseconds, because max was set from getDuration.
                seekBar.setProgress(player.getCurrentPosition());
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Reports a loss on every disconnected broadcast but a reconnect only once after a loss. For
     * example, the sequence lost, lost, connected gives two onNetUnConnected calls and one
     * onReNetConnected(true).
     */
    private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                netLost = true;
                netConnectedListener.onNetUnConnected();
            } else if (netLost) {
                netLost = false;
                netConnectedListener.onReNetConnected(true);
            }
        }
    };

    /**
     * Wires every control once. Their handlers call listener fields that must be set before the
     * user can press the controls.
     */
    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.alivc_player_view, this);
        ((SurfaceView) findViewById(R.id.surface_view)).getHolder().addCallback(this);
        cover = findViewById(R.id.iv_cover);
        playButton = findViewById(R.id.btn_play);
        fullScreenButton = findViewById(R.id.btn_full_screen);
        replayButton = findViewById(R.id.btn_replay);
        seekBar = findViewById(R.id.seek_progress);
        seekBar.setOnSeekBarChangeListener(this);
        // Full screen goes back to Small; otherwise the press goes to the activity, so the context
        // must be an Activity.
        findViewById(R.id.btn_back).setOnClickListener(v -> {
            if (screenMode == AliyunScreenMode.Full) {
                changeScreenMode(AliyunScreenMode.Small);
            } else {
                ((Activity) getContext()).onBackPressed();
            }
        });
        playButton.setOnClickListener(v -> {
            // Taken before acting, so the listener hears the state the press acted on. For
            // example, a press while Paused starts playback but reports Paused.
            PlayerState pressedIn = state;
            if (state == PlayerState.Started) {
                pause();
            } else if (state == PlayerState.Completed) {
                replay();
            } else {
                start();
            }
            onPlayStateBtnClickListener.onPlayBtnClick(pressedIn);
        });
        fullScreenButton.setOnClickListener(v -> changeScreenMode(screenMode == AliyunScreenMode.Full ? AliyunScreenMode.Small : AliyunScreenMode.Full));
        // Rebuilds the player from the stored source whatever the current state is.
        replayButton.setOnClickListener(v -> replay());
        findViewById(R.id.btn_speed).setOnClickListener(v -> onSpeedClickListener.onSpeedClick());
        findViewById(R.id.btn_more).setOnClickListener(v -> onShowMoreClickListener.showMore());
        findViewById(R.id.btn_download).setOnClickListener(v -> onPlayerViewClickListener.onClick(screenMode, PlayViewType.Download));
    }

    /**
     * Local sources are never vid sources, so their errors raise no expiry callback.
     */
    public void setLocalSource(AliyunLocalSource localSource) {
        if (!destroyed) {
            ((TextView) findViewById(R.id.tv_title)).setText(localSource.getTitle());
            open(localSource.getSource(), false);
        }
    }

    /**
     * Plays the vid as the media address and marks the source as a vid source, so its errors map
     * to expiry callbacks.
     */
    public void setVidSts(AliyunVidSts vidSts) {
        if (!destroyed) {
            open(vidSts.getVid(), true);
        }
    }

    private void open(String source, boolean vidSource) {
        this.source = source;
        this.vidSource = vidSource;
        prepare();
    }

    /**
     * Each call discards the previous player, so only the newest source is ever prepared.
     */
    private void prepare() {
        // Releasing first stops the progress loop and frees the old player before the field is
        // overwritten; otherwise the old player would keep its resources.
        release();
        replayButton.setVisibility(GONE);
        player = new MediaPlayer();
        // A new MediaPlayer starts at its own default volume, so the stored volume must be applied
        // again.
        player.setVolume(volume / 100f, volume / 100f);
        // If the surface is not ready yet, surfaceCreated attaches it later.
        if (surfaceHolder != null) {
            player.setDisplay(surfaceHolder);
        }
        // autoPlay's start runs before onPrepared, so an autoplaying listener sees state Started.
        // Max is set here so the seek bar uses the same millisecond range as positions.
        player.setOnPreparedListener(mp -> {
            prepared = true;
            state = PlayerState.Prepared;
            seekBar.setMax(mp.getDuration());
            if (autoPlay) {
                start();
            }
            onPreparedListener.onPrepared();
        });
        // Leaves the Started state, so the progress loop stops at its next run.
        player.setOnCompletionListener(mp -> {
            state = PlayerState.Completed;
            playButton.setText("播放");
            replayButton.setVisibility(VISIBLE);
            onCompletionListener.onCompletion();
        });
        player.setOnSeekCompleteListener(mp -> onSeekCompleteListener.onSeekComplete());
        player.setOnInfoListener((mp, what, extra) -> {
            // The cover hides only when the first frame actually renders, not when preparation
            // ends.
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                cover.setVisibility(GONE);
                onFirstFrameStartListener.onFirstFrameStart();
            }
            return false;
        });
        player.setOnErrorListener((mp, what, extra) -> {
            onError();
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            player.setDataSource(getContext(), Uri.parse(source), Collections.singletonMap("Referer", referer));
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.e("AliyunVodPlayerView", "cannot play " + source, e);
            onError();
        }
    }

    /** A vid source's error before prepared means its STS token expired, after it its address. */
    private void onError() {
        // Clearing prepared means any later error before a rebuild counts as before-prepared. For
        // example, a vid source that played and then failed reports onUrlTimeExpired(vid, null).
        // One that failed before preparing, or fails a second time, reports onTimeExpiredError. A
        // local source reports neither and only ends in Error.
        boolean wasPrepared = prepared;
        prepared = false;
        state = PlayerState.Error;
        if (vidSource && wasPrepared) {
            onUrlTimeExpiredListener.onUrlTimeExpired(source, null);
        } else if (vidSource) {
            onTimeExpiredErrorListener.onTimeExpiredError();
        }
    }

    /**
     * The state reads Replay until the new player reports Prepared; playback then resumes only if
     * autoPlay is set.
     */
    private void replay() {
        state = PlayerState.Replay;
        prepare();
        // Fires right after preparation begins, before it has succeeded.
        onRePlayListener.onReplaySuccess();
    }

    /**
     * Leaves state as it is, so each caller sets the state it needs.
     */
    private void release() {
        handler.removeCallbacks(progressUpdater);
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Ignored before the prepared callback, so a press while the player is still loading does
     * nothing; autoPlay is what starts playback as soon as possible.
     */
    public void start() {
        if (prepared) {
            player.start();
            state = PlayerState.Started;
            // MediaPlayer.setPlaybackParams and PlaybackParams need API level 23.
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            playButton.setText("暂停");
            // Removing first keeps exactly one progress loop alive if start is called while
            // already playing.
            handler.removeCallbacks(progressUpdater);
            handler.post(progressUpdater);
        }
    }

    /**
     * Acts only from Started; the progress loop stops on its own at its next run.
     */
    public void pause() {
        if (state == PlayerState.Started) {
            player.pause();
            state = PlayerState.Paused;
            playButton.setText("播放");
        }
    }

    /**
     * Afterwards prepared is false, so a play press calls start, which does nothing, until a new
     * source or a replay prepares again.
     */
    public void onStop() {
        if (prepared) {
            // MediaPlayer rejects stop in its idle and error states, so stop is called only when
            // prepared.
            player.stop();
        }
        prepared = false;
        state = PlayerState.Stopped;
        playButton.setText("播放");
        onStoppedListener.onStopped();
    }

    /**
     * Frees the player and blocks later sources; the network receiver is unregistered separately,
     * when the view detaches.
     */
    public void onDestroy() {
        release();
        destroyed = true;
    }

    public boolean isPlaying() {
        return state == PlayerState.Started;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    /**
     * Returns 0 until prepared, and milliseconds after that.
     */
    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    /**
     * Ignored before preparation; takes milliseconds, the same unit as the seek bar.
     */
    public void setCurrentPosition(int position) {
        if (prepared) {
            player.seekTo(position);
        }
    }

    /**
     * Stored even when not playing, and start applies it. For example, choosing OneHalf while
     * paused plays at 1.5x on the next start.
     */
    public void changeSpeed(SpeedValue speedValue) {
        speed = speedValue.getValue();
        if (state == PlayerState.Started) {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    public float getCurrentSpeed() {
        return speed;
    }

    /**
     * Stored for later players even when no player exists yet.
     */
    public void setCurrentVolume(int volume) {
        this.volume = volume;
        if (player != null) {
            player.setVolume(volume / 100f, volume / 100f);
        }
    }

    public int getCurrentVolume() {
        return volume;
    }

    /** 0-100, the hosting activity's window brightness. */
    public void setCurrentScreenBrigtness(int brightness) {
        // For example, 40 sets window brightness 0.4f, which overrides the system setting only for
        // this window.
        WindowManager.LayoutParams attributes = ((Activity) getContext()).getWindow().getAttributes();
        attributes.screenBrightness = brightness / 100f;
        ((Activity) getContext()).getWindow().setAttributes(attributes);
    }

    /** The system's while the window sets none. */
    public int getCurrentScreenBrigtness() {
        float brightness = ((Activity) getContext()).getWindow().getAttributes().screenBrightness;
        // A negative value means the window follows the system setting, which runs 0-255. For
        // example, 128 gives 128*100/255 = 50, and a missing setting falls back to 255, giving
        // 100.
        if (brightness < 0) {
            return Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) * 100 / 255;
        }
        // The cast truncates, so 0.456f gives 45.
        return (int) (brightness * 100);
    }

    public void changeScreenMode(AliyunScreenMode mode) {
        // Read before the change, so it is true whenever the view leaves Full, including a
        // Full-to-Full call.
        boolean fromFull = screenMode == AliyunScreenMode.Full;
        screenMode = mode;
        ((Activity) getContext()).setRequestedOrientation(mode == AliyunScreenMode.Full
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        fullScreenButton.setText(mode == AliyunScreenMode.Full ? "小屏" : "全屏");
        // The only listener checked for null, so changeScreenMode works before any orientation
        // listener is set.
        if (orientationChangeListener != null) {
            orientationChangeListener.orientationChange(fromFull, mode);
        }
    }

    public void showBackButton(boolean show) {
        findViewById(R.id.btn_back).setVisibility(show ? VISIBLE : GONE);
    }

    /** Shows the image over the video until its first frame; a remote one is fetched into the cache first. */
    public void setCoverUri(String uri) {
        // Any string starting with http, including https, is downloaded; anything else is read as
        // a local file path. The cache file is named cover_ plus the last path segment, so a URL
        // ending in /b.jpg becomes cover_b.jpg, and two URLs with the same last segment share one
        // file.
        if (uri.startsWith("http")) {
            // Tagged with this view, so OkGo requests can be matched to it by tag.
            OkGo.<File>get(uri).tag(this).execute(new FileCallback(getContext().getCacheDir().getPath(), "cover_" + Uri.parse(uri).getLastPathSegment()) {
                @Override
                public void onSuccess(Response<File> response) {
                    showCover(response.body());
                }
            });
        } else {
            showCover(new File(uri));
        }
    }

    /**
     * The cover stays visible until the first rendered frame hides it.
     */
    private void showCover(File file) {
        cover.setImageURI(Uri.fromFile(file));
        cover.setVisibility(VISIBLE);
    }

    public void setTheme(Theme theme) {
        // Sets the same blue background for any theme passed; Blue is the only constant.
        findViewById(R.id.controls).setBackgroundResource(R.color.alivc_blue);
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** MediaPlayer keeps no cache of what it plays: nothing to set. */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
    }

    /** MediaPlayer has no native log to switch on. */
    public void enableNativeLog() {
    }

    /** MediaPlayer plays the one quality a source has, so no change is ever reported. */
    public void setOnChangeQualityListener(OnChangeQualityListener listener) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The receiver is registered here and unregistered on detach, which keeps the pair
        // balanced. netConnectedListener must be set before attachment, because broadcasts can
        // arrive at once.
        getContext().registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(netReceiver);
        super.onDetachedFromWindow();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The surface may appear after the player exists, or be recreated later; either way the
        // current player receives it here.
        surfaceHolder = holder;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (player != null) {
            // Detaches the display so the player stops drawing to a destroyed surface.
            player.setDisplay(null);
        }
    }

    /**
     * Seeking happens only on release, so dragging does not seek continuously.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        onSeekStartListener.onSeekStart();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A null canNotQuick counts as false. When it is set, a forward drag snaps back while a
        // backward drag still seeks. For example, at 30000 ms, releasing at 45000 resets to 30000,
        // and releasing at 10000 seeks to 10000.
        if (Boolean.TRUE.equals(canNotQuick) && seekBar.getProgress() > getCurrentPosition()) {
            seekBar.setProgress(getCurrentPosition());
        } else {
            setCurrentPosition(seekBar.getProgress());
        }
    }

    /**
     * Each setter replaces the single listener for its event; passing another listener is the only
     * way to change it.
     */
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setNetConnectedListener(NetConnectedListener listener) {
        netConnectedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        onFirstFrameStartListener = listener;
    }

    public void setOnStoppedListener(OnStoppedListener listener) {
        onStoppedListener = listener;
    }

    public void setmOnPlayerViewClickListener(OnPlayerViewClickListener listener) {
        onPlayerViewClickListener = listener;
    }

    public void setOrientationChangeListener(OnOrientationChangeListener listener) {
        orientationChangeListener = listener;
    }

    public void setOnUrlTimeExpiredListener(OnUrlTimeExpiredListener listener) {
        onUrlTimeExpiredListener = listener;
    }

    public void setOnTimeExpiredErrorListener(OnTimeExpiredErrorListener listener) {
        onTimeExpiredErrorListener = listener;
    }

    public void setOnShowMoreClickListener(OnShowMoreClickListener listener) {
        onShowMoreClickListener = listener;
    }

    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener listener) {
        onPlayStateBtnClickListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnSeekStartListener(OnSeekStartListener listener) {
        onSeekStartListener = listener;
    }

    public void setOnSpeedClickListener(OnSpeedClickListener listener) {
        onSpeedClickListener = listener;
    }

    public void setOnRePlayListener(OnRePlayListener listener) {
        onRePlayListener = listener;
    }

    public enum Theme {
        Blue
    }

    public enum PlayViewType {
        Download
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    public interface OnChangeQualityListener {
        void onChangeQualitySuccess(String finalQuality);

        void onChangeQualityFail(int code, String msg);
    }

    public interface OnStoppedListener {
        void onStopped();
    }

    public interface OnPlayerViewClickListener {
        void onClick(AliyunScreenMode screenMode, PlayViewType viewType);
    }

    public interface OnOrientationChangeListener {
        void orientationChange(boolean from, AliyunScreenMode currentMode);
    }

    public interface OnUrlTimeExpiredListener {
        void onUrlTimeExpired(String vid, String quality);
    }

    public interface OnTimeExpiredErrorListener {
        void onTimeExpiredError();
    }

    public interface OnShowMoreClickListener {
        void showMore();
    }

    public interface OnPlayStateBtnClickListener {
        void onPlayBtnClick(PlayerState playerState);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    public interface OnSeekStartListener {
        void onSeekStart();
    }

    public interface OnSpeedClickListener {
        void onSpeedClick();
    }

    public interface OnRePlayListener {
        void onReplaySuccess();
    }
}
