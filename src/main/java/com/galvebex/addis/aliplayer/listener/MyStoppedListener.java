package com.galvebex.addis.aliplayer.listener;

/**
 * Named subclass that passes every player event on to MoreListener.
 */
public class MyStoppedListener extends MyVideoViewListener {
    public MyStoppedListener(MoreListener listener) {
        super(listener);
    }
}
