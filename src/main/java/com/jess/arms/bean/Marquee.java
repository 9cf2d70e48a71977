/*
 * Holds the text to show and three int settings, all set once in the constructor and only read
 * afterwards; the code that reads them decides what the ints mean.
 */
package com.jess.arms.bean;

public class Marquee {
    private int show;
    private int times;
    private int is_open;
    private String content;

    public Marquee(int show, int times, int is_open, String content) {
        this.show = show;
        this.times = times;
        this.is_open = is_open;
        this.content = content;
    }

    public int getShow() {
        return show;
    }

    public int getTimes() {
        return times;
    }

    public int getIs_open() {
        return is_open;
    }

    public String getContent() {
        return content;
    }
}
