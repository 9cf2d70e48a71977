package com.galvebex.addis.aliplayer.listener;

import com.galvebex.addis.aliplayer.widget.AliyunVodPlayerView;

public class MyOnTimeExpiredErrorListener implements AliyunVodPlayerView.OnTimeExpiredErrorListener {
    private final MoreListener listener;

    public MyOnTimeExpiredErrorListener(MoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTimeExpiredError() {
        listener.onTimeExpiredError();
    }
}
