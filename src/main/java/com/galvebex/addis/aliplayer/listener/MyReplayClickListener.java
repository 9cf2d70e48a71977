package com.galvebex.addis.aliplayer.listener;

/**
 * Named subclass that passes every player event on to MoreListener.
 */
public class MyReplayClickListener extends MyVideoViewListener {
    public MyReplayClickListener(MoreListener listener) {
        super(listener);
    }
}
