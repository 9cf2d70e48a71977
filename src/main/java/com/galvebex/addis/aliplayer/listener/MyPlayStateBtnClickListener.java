package com.galvebex.addis.aliplayer.listener;

public class MyPlayStateBtnClickListener extends MoreListenerForwarder {
    public MyPlayStateBtnClickListener(MoreListener listener) {
        super(listener);
    }
}
