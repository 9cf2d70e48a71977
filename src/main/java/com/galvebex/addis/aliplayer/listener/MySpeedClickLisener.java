package com.galvebex.addis.aliplayer.listener;

import com.galvebex.addis.aliplayer.widget.AliyunVodPlayerView;

public class MySpeedClickLisener implements AliyunVodPlayerView.OnSpeedClickListener {
    private final MoreListener listener;

    public MySpeedClickLisener(MoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSpeedClick() {
        listener.onSpeedClick();
    }
}
