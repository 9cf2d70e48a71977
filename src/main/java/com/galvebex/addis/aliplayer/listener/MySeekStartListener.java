package com.galvebex.addis.aliplayer.listener;

import com.galvebex.addis.aliplayer.widget.AliyunVodPlayerView;

public class MySeekStartListener implements AliyunVodPlayerView.OnSeekStartListener {
    private final MoreListener listener;

    public MySeekStartListener(MoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSeekStart() {
        listener.onSeekStart();
    }
}
