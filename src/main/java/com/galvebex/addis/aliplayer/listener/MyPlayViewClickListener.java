package com.galvebex.addis.aliplayer.listener;

/**
 * Named subclass that passes every player event on to MoreListener.
 */
public class MyPlayViewClickListener extends MyVideoViewListener {
    public MyPlayViewClickListener(MoreListener listener) {
        super(listener);
    }
}
