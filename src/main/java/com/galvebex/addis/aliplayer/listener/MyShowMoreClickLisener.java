package com.galvebex.addis.aliplayer.listener;

import com.galvebex.addis.aliplayer.widget.AliyunVodPlayerView;

public class MyShowMoreClickLisener implements AliyunVodPlayerView.OnShowMoreClickListener {
    private final MoreListener listener;

    public MyShowMoreClickLisener(MoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void showMore() {
        listener.showMore();
    }
}
