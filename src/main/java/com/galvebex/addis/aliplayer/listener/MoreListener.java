/*
 * Adds callbacks the player view never calls directly: onStsRetrySuccess comes from
 * RetryExpiredSts, and the two hide-dialog calls come from orientation changes. Several methods
 * carry renamed forms, such as onReplayClick for the view's replay success.
 */
package com.galvebex.addis.aliplayer.listener;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.galvebex.addis.aliplayer.widget.AliyunScreenMode;
import com.galvebex.addis.aliplayer.widget.AliyunVodPlayerView;

/**
 * Every player event the fragment handles; the My*Listener adapters hand the view's events on to it.
 */
public interface MoreListener {
    void onPrepared();

    /**
     * The player view always passes true, because it reports a reconnect only after a loss.
     */
    void onReNetConnected(boolean isReconnect);

    void onNetUnConnected();

    void onCompletion();

    void onFirstFrameStart();

    void onChangeQualitySuccess(String qualityName);

    void onChangeQualityFail(int code, String msg);

    void onStopped();

    void onSeekStart();

    void onSeekComplete();

    /**
     * Runs right after orientationChange and before hideDownloadDialog, with the same flag and
     * mode as both.
     */
    void hideShowMoreDialog(boolean inited, AliyunScreenMode screenMode);

    void hideDownloadDialog(boolean inited, AliyunScreenMode screenMode);

    void orientationChange(boolean from, AliyunScreenMode currentMode);

    void onUrlTimeExpired(String vid, String format);

    void onTimeExpiredError();

    void onStsRetrySuccess(String vid, String akid, String akSecret, String token);

    void showMore();

    void onSpeedClick();

    void onReplayClick();

    void onPlayStateSwitch(IAliyunVodPlayer.PlayerState playerState);

    void onClick(AliyunScreenMode mode, AliyunVodPlayerView.PlayViewType viewType);
}
