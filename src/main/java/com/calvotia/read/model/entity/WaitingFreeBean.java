/*
 * Tracks a per-novel waiting-free state: a count, several chapter indices, an interval, and update
 * and waiting timestamps held as strings. The class is Serializable, extends BaseBookActionBean,
 * and offers a plain getter and setter for each field, with no checks that keep the indices, count
 * or interval consistent.
 */
package com.calvotia.read.model.entity;

import java.io.Serializable;

public class WaitingFreeBean extends BaseBookActionBean implements Serializable {
    private int count;
    private int first_idx;
    private int first_wait_free_idx;
    /**
     * Stored as a long, unlike the int counters and indices, so values beyond the int range fit;
     * the class fixes no unit for it.
     */
    private long interval;
    private String novel_id;
    private String update_at;
    private String waiting_at;
    private int waiting_chapter_idx;

    public int getCount() {
        return count;
    }

    public int getFirst_idx() {
        return first_idx;
    }

    public int getFirst_wait_free_idx() {
        return first_wait_free_idx;
    }

    public long getInterval() {
        return interval;
    }

    public String getNovel_id() {
        return novel_id;
    }

    /**
     * Only this timestamp getter turns null into an empty string.
     */
    public String getUpdate_at() {
        if(update_at == null)
        {
            return "";
        }
        return update_at;
    }

    /**
     * Unlike getUpdate_at, this returns null when the field was never set, so callers must handle
     * null here.
     */
    public String getWaiting_at() {
        return waiting_at;
    }

    public int getWaiting_chapter_idx() {
        return waiting_chapter_idx;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFirst_idx(int first_idx) {
        this.first_idx = first_idx;
    }

    public void setFirst_wait_free_idx(int first_wait_free_idx) {
        this.first_wait_free_idx = first_wait_free_idx;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setNovel_id(String novel_id) {
        this.novel_id = novel_id;
    }

    public void setUpdate_at(String update_at) {
        this.update_at = update_at;
    }

    public void setWaiting_at(String waiting_at) {
        this.waiting_at = waiting_at;
    }

    public void setWaiting_chapter_idx(int waiting_chapter_idx) {
        this.waiting_chapter_idx = waiting_chapter_idx;
    }
}
