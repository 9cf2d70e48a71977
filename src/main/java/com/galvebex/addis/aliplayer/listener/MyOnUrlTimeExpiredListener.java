package com.galvebex.addis.aliplayer.listener;

import com.galvebex.addis.aliplayer.widget.AliyunVodPlayerView;

public class MyOnUrlTimeExpiredListener implements AliyunVodPlayerView.OnUrlTimeExpiredListener {
    private final MoreListener listener;

    public MyOnUrlTimeExpiredListener(MoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onUrlTimeExpired(String vid, String quality) {
        listener.onUrlTimeExpired(vid, quality);
    }
}
