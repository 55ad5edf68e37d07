/*
 * Holds two int settings, unlock_type and watch_times, in plain accessors; both read 0 when never
 * set and no range is enforced.
 */
package com.calvotia.read.model.entity;

import java.io.Serializable;

public class ChapterFreeUnlockConfigBean implements Serializable {

    private int unlock_type;
    private int watch_times;

    public int getUnlock_type() {
        return unlock_type;
    }

    public int getWatch_times() {
        return watch_times;
    }

    public void setUnlock_type(int unlock_type) {
        this.unlock_type = unlock_type;
    }

    public void setWatch_times(int watch_times) {
        this.watch_times = watch_times;
    }
}
