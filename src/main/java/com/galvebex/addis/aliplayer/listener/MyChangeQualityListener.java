package com.galvebex.addis.aliplayer.listener;

public class MyChangeQualityListener extends MoreListenerForwarder {
    public MyChangeQualityListener(MoreListener listener) {
        super(listener);
    }
}
