package com.galvebex.addis.aliplayer.listener;

import com.galvebex.addis.aliplayer.widget.AliyunVodPlayerView;

public class MySeekCompleteListener implements AliyunVodPlayerView.OnSeekCompleteListener {
    private final MoreListener listener;

    public MySeekCompleteListener(MoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSeekComplete() {
        listener.onSeekComplete();
    }
}
