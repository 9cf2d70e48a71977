package com.galvebex.addis.aliplayer.listener;

import com.galvebex.addis.aliplayer.widget.AliyunVodPlayerView;

public class MyCompletionListener implements AliyunVodPlayerView.OnCompletionListener {
    private final MoreListener listener;

    public MyCompletionListener(MoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCompletion() {
        listener.onCompletion();
    }
}
