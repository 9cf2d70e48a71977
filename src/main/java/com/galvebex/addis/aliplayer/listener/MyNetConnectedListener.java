package com.galvebex.addis.aliplayer.listener;

/**
 * Named subclass that passes every player event on to MoreListener.
 */
public class MyNetConnectedListener extends MyVideoViewListener {
    public MyNetConnectedListener(MoreListener listener) {
        super(listener);
    }
}
