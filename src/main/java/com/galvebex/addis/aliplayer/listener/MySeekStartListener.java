package com.galvebex.addis.aliplayer.listener;

public class MySeekStartListener extends MoreListenerForwarder {
    public MySeekStartListener(MoreListener listener) {
        super(listener);
    }
}
