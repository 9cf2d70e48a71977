package com.galvebex.addis.aliplayer.listener;

/**
 * Named subclass that passes every player event on to MoreListener.
 */
public class MySeekStartListener extends MyVideoViewListener {
    public MySeekStartListener(MoreListener listener) {
        super(listener);
    }
}
