/*
 * Serializable holder for a single int read_time, exposed through a plain getter and setter, and 0
 * until set.
 */
package com.calvotia.read.model.entity;

import java.io.Serializable;

/**
 * 阅读时长
 */
public class ReadTimeBean implements Serializable {

    /**
     * read_time : 120
     */

    private int read_time;

    public int getRead_time() {
        return read_time;
    }

    public void setRead_time(int read_time) {
        this.read_time = read_time;
    }
}
