package com.galvebex.addis.aliplayer.listener;

/**
 * Named subclass that passes every player event on to MoreListener.
 */
public class MySpeedClickLisener extends MyVideoViewListener {
    public MySpeedClickLisener(MoreListener listener) {
        super(listener);
    }
}
