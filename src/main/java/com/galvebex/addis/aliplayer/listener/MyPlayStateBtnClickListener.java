package com.galvebex.addis.aliplayer.listener;

/**
 * Named subclass that passes every player event on to MoreListener.
 */
public class MyPlayStateBtnClickListener extends MyVideoViewListener {
    public MyPlayStateBtnClickListener(MoreListener listener) {
        super(listener);
    }
}
