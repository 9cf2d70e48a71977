package com.galvebex.addis.aliplayer.listener;

/**
 * Named subclass that passes every player event on to MoreListener.
 */
public class MyCompletionListener extends MyVideoViewListener {
    public MyCompletionListener(MoreListener listener) {
        super(listener);
    }
}
