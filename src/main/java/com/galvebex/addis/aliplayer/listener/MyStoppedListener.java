package com.galvebex.addis.aliplayer.listener;

public class MyStoppedListener extends MoreListenerForwarder {
    public MyStoppedListener(MoreListener listener) {
        super(listener);
    }
}
