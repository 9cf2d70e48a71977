/*
 * Carries one video item's values through getters and setters, with s_info holding SInfoBean
 * entries that each pair an int time with a subject string. PlayDocEvent wraps an instance so it
 * can be passed along as an event. Apart from s_info, every field starts at Java's default of
 * zero, false or null until a setter runs.
 */
package com.galvebex.addis.aliplayer;

import java.util.ArrayList;
import java.util.List;

public class DBVideoBean {
    /**
     * Starts as an empty list, so getS_info returns a list rather than null unless setS_info was
     * given null.
     */
    private List<SInfoBean> s_info = new ArrayList<>();
    private int learn_record;
    private int type;
    private String cover;
    private boolean exist;
    private String path;
    private String extensions;
    private String name;
    private String uri;
    private boolean is_free;
    private int tid;
    private boolean buy;

    public List<SInfoBean> getS_info() {
        return s_info;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to that list show
     * up here.
     */
    public void setS_info(List<SInfoBean> s_info) {
        this.s_info = s_info;
    }

    public int getLearn_record() {
        return learn_record;
    }

    public void setLearn_record(int learn_record) {
        this.learn_record = learn_record;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getExtensions() {
        return extensions;
    }

    public void setExtensions(String extensions) {
        this.extensions = extensions;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public boolean is_free() {
        return is_free;
    }

    public void setIs_free(boolean is_free) {
        this.is_free = is_free;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public boolean isBuy() {
        return buy;
    }
}
