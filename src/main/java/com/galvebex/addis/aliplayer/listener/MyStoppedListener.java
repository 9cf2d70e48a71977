package com.galvebex.addis.aliplayer.listener;

import com.galvebex.addis.aliplayer.widget.AliyunVodPlayerView;

public class MyStoppedListener implements AliyunVodPlayerView.OnStoppedListener {
    private final MoreListener listener;

    public MyStoppedListener(MoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStopped() {
        listener.onStopped();
    }
}
