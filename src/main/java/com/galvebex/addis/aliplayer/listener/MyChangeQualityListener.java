package com.galvebex.addis.aliplayer.listener;

/**
 * Named subclass that passes every player event on to MoreListener.
 */
public class MyChangeQualityListener extends MyVideoViewListener {
    public MyChangeQualityListener(MoreListener listener) {
        super(listener);
    }
}
