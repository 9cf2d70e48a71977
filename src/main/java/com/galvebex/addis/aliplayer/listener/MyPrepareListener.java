package com.galvebex.addis.aliplayer.listener;

/**
 * Named subclass that passes every player event on to MoreListener.
 */
public class MyPrepareListener extends MyVideoViewListener {
    public MyPrepareListener(MoreListener listener) {
        super(listener);
    }
}
