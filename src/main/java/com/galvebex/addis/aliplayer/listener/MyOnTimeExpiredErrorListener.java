package com.galvebex.addis.aliplayer.listener;

public class MyOnTimeExpiredErrorListener extends MoreListenerForwarder {
    public MyOnTimeExpiredErrorListener(MoreListener listener) {
        super(listener);
    }
}
