package com.galvebex.addis.aliplayer.listener;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.galvebex.addis.aliplayer.widget.AliyunVodPlayerView;

public class MyPlayStateBtnClickListener implements AliyunVodPlayerView.OnPlayStateBtnClickListener {
    private final MoreListener listener;

    public MyPlayStateBtnClickListener(MoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPlayBtnClick(IAliyunVodPlayer.PlayerState playerState) {
        listener.onPlayStateSwitch(playerState);
    }
}
