/*
 * Immutable pair of an int time and a subject string, both fixed by the constructor.
 */
package com.galvebex.addis.aliplayer;

public class SInfoBean {
    private int time;
    private String subject;

    public SInfoBean(int time, String subject) {
        this.time = time;
        this.subject = subject;
    }

    public int getTime() {
        return time;
    }

    public String getSubject() {
        return subject;
    }
}
