package com.galvebex.addis.aliplayer.listener;

import com.galvebex.addis.aliplayer.widget.AliyunVodPlayerView;

public class MyChangeQualityListener implements AliyunVodPlayerView.OnChangeQualityListener {
    private final MoreListener listener;

    public MyChangeQualityListener(MoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChangeQualitySuccess(String finalQuality) {
        listener.onChangeQualitySuccess(finalQuality);
    }

    @Override
    public void onChangeQualityFail(int code, String msg) {
        listener.onChangeQualityFail(code, msg);
    }
}
