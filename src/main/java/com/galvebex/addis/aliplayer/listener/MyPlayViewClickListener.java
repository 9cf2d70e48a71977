package com.galvebex.addis.aliplayer.listener;

import com.galvebex.addis.aliplayer.widget.AliyunScreenMode;
import com.galvebex.addis.aliplayer.widget.AliyunVodPlayerView;

public class MyPlayViewClickListener implements AliyunVodPlayerView.OnPlayerViewClickListener {
    private final MoreListener listener;

    public MyPlayViewClickListener(MoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(AliyunScreenMode screenMode, AliyunVodPlayerView.PlayViewType viewType) {
        listener.onClick(screenMode, viewType);
    }
}
