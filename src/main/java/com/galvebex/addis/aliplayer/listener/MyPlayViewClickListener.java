package com.galvebex.addis.aliplayer.listener;

public class MyPlayViewClickListener extends MoreListenerForwarder {
    public MyPlayViewClickListener(MoreListener listener) {
        super(listener);
    }
}
