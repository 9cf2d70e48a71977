package com.galvebex.addis.aliplayer.listener;

public class MyCompletionListener extends MoreListenerForwarder {
    public MyCompletionListener(MoreListener listener) {
        super(listener);
    }
}
