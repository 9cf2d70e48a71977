package com.galvebex.addis.aliplayer.listener;

/**
 * Named subclass that passes every player event on to MoreListener.
 */
public class MyOnUrlTimeExpiredListener extends MyVideoViewListener {
    public MyOnUrlTimeExpiredListener(MoreListener listener) {
        super(listener);
    }
}
