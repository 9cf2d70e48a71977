package com.galvebex.addis.aliplayer.listener;

import com.galvebex.addis.aliplayer.widget.AliyunVodPlayerView;

public class MyFrameInfoListener implements AliyunVodPlayerView.OnFirstFrameStartListener {
    private final MoreListener listener;

    public MyFrameInfoListener(MoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFirstFrameStart() {
        listener.onFirstFrameStart();
    }
}
