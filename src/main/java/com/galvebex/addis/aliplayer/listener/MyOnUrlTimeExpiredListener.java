package com.galvebex.addis.aliplayer.listener;

public class MyOnUrlTimeExpiredListener extends MoreListenerForwarder {
    public MyOnUrlTimeExpiredListener(MoreListener listener) {
        super(listener);
    }
}
