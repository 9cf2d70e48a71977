package com.galvebex.addis.aliplayer.listener;

/**
 * Named subclass that passes every player event on to MoreListener.
 */
public class MyFrameInfoListener extends MyVideoViewListener {
    public MyFrameInfoListener(MoreListener listener) {
        super(listener);
    }
}
