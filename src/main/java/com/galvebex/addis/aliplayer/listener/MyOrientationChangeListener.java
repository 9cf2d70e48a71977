package com.galvebex.addis.aliplayer.listener;

/**
 * Named subclass that passes every player event on to MoreListener.
 */
public class MyOrientationChangeListener extends MyVideoViewListener {
    public MyOrientationChangeListener(MoreListener listener) {
        super(listener);
    }
}
