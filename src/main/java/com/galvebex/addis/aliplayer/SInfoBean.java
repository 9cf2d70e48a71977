package com.galvebex.addis.aliplayer;

/**
 * A timed question of a course item: the second it pops up at and its subject.
 */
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
