package com.galvebex.addis.aliplayer.listener;

public class MyShowMoreClickLisener extends MoreListenerForwarder {
    public MyShowMoreClickLisener(MoreListener listener) {
        super(listener);
    }
}
