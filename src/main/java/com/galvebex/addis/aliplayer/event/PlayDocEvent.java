package com.galvebex.addis.aliplayer.event;

import com.galvebex.addis.aliplayer.DBVideoBean;

/**
 * Posted with tag "playDoc" to hand the player another item.
 */
public class PlayDocEvent {
    public DBVideoBean bean;

    public PlayDocEvent(DBVideoBean bean) {
        this.bean = bean;
    }
}
