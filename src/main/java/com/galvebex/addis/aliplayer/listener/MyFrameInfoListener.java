package com.galvebex.addis.aliplayer.listener;

public class MyFrameInfoListener extends MoreListenerForwarder {
    public MyFrameInfoListener(MoreListener listener) {
        super(listener);
    }
}
