/*
 * Maps many single-purpose player view callbacks onto one MoreListener, so a single instance can
 * be registered for every event. Most calls go through unchanged, but some are renamed on the way:
 * a play-button press becomes onPlayStateSwitch, and a replay success becomes onReplayClick. An
 * orientation change fans out to three MoreListener calls in a fixed order.
 */
package com.galvebex.addis.aliplayer.listener;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.galvebex.addis.aliplayer.widget.AliyunScreenMode;
import com.galvebex.addis.aliplayer.widget.AliyunVodPlayerView;

/**
 * Listens to the player view and hands each event on to the MoreListener; the fragment sets it
 * under the My*Listener names. OnFullScreenListener is what the hosting activity implements.
 */
public class MyVideoViewListener implements AliyunVodPlayerView.OnChangeQualityListener,
        AliyunVodPlayerView.OnCompletionListener,
        AliyunVodPlayerView.OnFirstFrameStartListener,
        AliyunVodPlayerView.NetConnectedListener,
        AliyunVodPlayerView.OnTimeExpiredErrorListener,
        AliyunVodPlayerView.OnUrlTimeExpiredListener,
        AliyunVodPlayerView.OnOrientationChangeListener,
        AliyunVodPlayerView.OnPlayStateBtnClickListener,
        AliyunVodPlayerView.OnPlayerViewClickListener,
        AliyunVodPlayerView.OnPreparedListener,
        AliyunVodPlayerView.OnRePlayListener,
        AliyunVodPlayerView.OnSeekCompleteListener,
        AliyunVodPlayerView.OnSeekStartListener,
        AliyunVodPlayerView.OnShowMoreClickListener,
        AliyunVodPlayerView.OnSpeedClickListener,
        AliyunVodPlayerView.OnStoppedListener {
    /**
     * Never reassigned, and every callback dereferences it, so it must be non-null or each event
     * throws a NullPointerException.
     */
    private final MoreListener listener;

    /**
     * Package-private, so only code in this package, such as the My*Listener subclasses, can
     * construct one.
     */
    MyVideoViewListener(MoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChangeQualitySuccess(String finalQuality) {
        listener.onChangeQualitySuccess(finalQuality);
    }

    @Override
    public void onChangeQualityFail(int code, String msg) {
        listener.onChangeQualityFail(code, msg);
    }

    @Override
    public void onCompletion() {
        listener.onCompletion();
    }

    @Override
    public void onFirstFrameStart() {
        listener.onFirstFrameStart();
    }

    @Override
    public void onReNetConnected(boolean isReconnect) {
        listener.onReNetConnected(isReconnect);
    }

    @Override
    public void onNetUnConnected() {
        listener.onNetUnConnected();
    }

    @Override
    public void onTimeExpiredError() {
        listener.onTimeExpiredError();
    }

    /**
     * The player view passes null for quality from its error path, and it reaches MoreListener as
     * the format argument.
     */
    @Override
    public void onUrlTimeExpired(String vid, String quality) {
        listener.onUrlTimeExpired(vid, quality);
    }

    /**
     * from is true when the view is leaving full screen. The two dialogs are hidden only after the
     * orientation handler has run, and the same flag arrives at hideShowMoreDialog as its inited
     * argument.
     */
    @Override
    public void orientationChange(boolean from, AliyunScreenMode currentMode) {
        listener.orientationChange(from, currentMode);
        listener.hideShowMoreDialog(from, currentMode);
        listener.hideDownloadDialog(from, currentMode);
    }

    /**
     * playerState is the state before the press. For example, Started means the press paused
     * playback, Completed means it began a replay, and any other state means it tried to start.
     */
    @Override
    public void onPlayBtnClick(IAliyunVodPlayer.PlayerState playerState) {
        listener.onPlayStateSwitch(playerState);
    }

    @Override
    public void onClick(AliyunScreenMode screenMode, AliyunVodPlayerView.PlayViewType viewType) {
        listener.onClick(screenMode, viewType);
    }

    @Override
    public void onPrepared() {
        listener.onPrepared();
    }

    /**
     * The view calls this as soon as it rebuilds the player, before the new player has finished
     * preparing.
     */
    @Override
    public void onReplaySuccess() {
        listener.onReplayClick();
    }

    @Override
    public void onSeekComplete() {
        listener.onSeekComplete();
    }

    @Override
    public void onSeekStart() {
        listener.onSeekStart();
    }

    @Override
    public void showMore() {
        listener.showMore();
    }

    @Override
    public void onSpeedClick() {
        listener.onSpeedClick();
    }

    @Override
    public void onStopped() {
        listener.onStopped();
    }

    public interface OnFullScreenListener {
        void onFullScreenListener(boolean isFullScreen);

        /** Records learning progress: position and length in seconds, type of the item. */
        void addRecode(String tid, int position, int length, int type, boolean finished);

        void showQuestion(int tid, String subject);

        void showMessageCode();

        void getPrivateMessageList();
    }
}
