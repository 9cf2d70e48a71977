package com.galvebex.addis.aliplayer.listener;

public class MySpeedClickLisener extends MoreListenerForwarder {
    public MySpeedClickLisener(MoreListener listener) {
        super(listener);
    }
}
