package com.galvebex.addis.aliplayer.listener;

/**
 * Named subclass that passes every player event on to MoreListener.
 */
public class MyShowMoreClickLisener extends MyVideoViewListener {
    public MyShowMoreClickLisener(MoreListener listener) {
        super(listener);
    }
}
