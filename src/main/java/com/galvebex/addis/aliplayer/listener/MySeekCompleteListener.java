package com.galvebex.addis.aliplayer.listener;

/**
 * Named subclass that passes every player event on to MoreListener.
 */
public class MySeekCompleteListener extends MyVideoViewListener {
    public MySeekCompleteListener(MoreListener listener) {
        super(listener);
    }
}
