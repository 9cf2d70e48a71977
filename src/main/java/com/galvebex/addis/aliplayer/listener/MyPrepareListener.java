package com.galvebex.addis.aliplayer.listener;

public class MyPrepareListener extends MoreListenerForwarder {
    public MyPrepareListener(MoreListener listener) {
        super(listener);
    }
}
