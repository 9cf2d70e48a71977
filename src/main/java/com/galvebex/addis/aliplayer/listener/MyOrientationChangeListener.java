package com.galvebex.addis.aliplayer.listener;

public class MyOrientationChangeListener extends MoreListenerForwarder {
    public MyOrientationChangeListener(MoreListener listener) {
        super(listener);
    }
}
