package com.galvebex.addis.aliplayer.listener;

public class MySeekCompleteListener extends MoreListenerForwarder {
    public MySeekCompleteListener(MoreListener listener) {
        super(listener);
    }
}
