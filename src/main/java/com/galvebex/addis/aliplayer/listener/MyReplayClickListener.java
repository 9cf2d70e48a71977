package com.galvebex.addis.aliplayer.listener;

public class MyReplayClickListener extends MoreListenerForwarder {
    public MyReplayClickListener(MoreListener listener) {
        super(listener);
    }
}
