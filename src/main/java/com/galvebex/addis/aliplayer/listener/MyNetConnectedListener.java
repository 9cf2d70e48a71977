package com.galvebex.addis.aliplayer.listener;

public class MyNetConnectedListener extends MoreListenerForwarder {
    public MyNetConnectedListener(MoreListener listener) {
        super(listener);
    }
}
