/*
 * Event object carrying one DBVideoBean in a public, reassignable field.
 */
package com.galvebex.addis.aliplayer.event;

import com.galvebex.addis.aliplayer.DBVideoBean;

public class PlayDocEvent {
    public DBVideoBean bean;

    public PlayDocEvent(DBVideoBean bean) {
        this.bean = bean;
    }
}
