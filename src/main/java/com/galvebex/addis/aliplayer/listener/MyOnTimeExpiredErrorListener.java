package com.galvebex.addis.aliplayer.listener;

/**
 * Named subclass that passes every player event on to MoreListener.
 */
public class MyOnTimeExpiredErrorListener extends MyVideoViewListener {
    public MyOnTimeExpiredErrorListener(MoreListener listener) {
        super(listener);
    }
}
