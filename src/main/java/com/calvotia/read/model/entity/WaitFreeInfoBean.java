/*
 * A serializable holder for lock and downtime settings: six boolean flags, one int index and one
 * long counter. Each field has a plain getter and setter. No method here checks or links the
 * values, so callers must keep them consistent.
 */
package com.calvotia.read.model.entity;

import java.io.Serializable;

public class WaitFreeInfoBean implements Serializable {

    /**
     * Starts false, like every flag here, until a setter changes it.
     */
    private boolean isFirstLock = false;
    //首次上锁的index
    private int firstIdx = 0;
    //从首次上锁之后能不能上锁，默认不能
    private boolean isDmCanLock = false;
    private boolean isNeedOpenDowntime = false;
    /**
     * Starts at 0 and changes only through setAlreadyOpenDowntime.
     */
    private long alreadyOpenDowntime = 0L;
    private boolean isNeedGrayDowntime = false;

    private boolean isNeedReadNoClick = false;
    private boolean isNoFirstChapterNoOpenDowntime = false;

    public boolean isFirstLock() {
        return isFirstLock;
    }

    /**
     * For a boolean field named isX, the setter is setX and the getter isX, so the prefix does not
     * repeat in accessor names.
     */
    public void setFirstLock(boolean firstLock) {
        isFirstLock = firstLock;
    }

    public int getFirstIdx() {
        return firstIdx;
    }

    public void setFirstIdx(int firstIdx) {
        this.firstIdx = firstIdx;
    }

    public boolean isDmCanLock() {
        return isDmCanLock;
    }

    public void setDmCanLock(boolean dmCanLock) {
        isDmCanLock = dmCanLock;
    }

    public boolean isNeedOpenDowntime() {
        return isNeedOpenDowntime;
    }

    public void setNeedOpenDowntime(boolean needOpenDowntime) {
        isNeedOpenDowntime = needOpenDowntime;
    }

    public long getAlreadyOpenDowntime() {
        return alreadyOpenDowntime;
    }

    public void setAlreadyOpenDowntime(long alreadyOpenDowntime) {
        this.alreadyOpenDowntime = alreadyOpenDowntime;
    }

    public boolean isNeedGrayDowntime() {
        return isNeedGrayDowntime;
    }

    public void setNeedGrayDowntime(boolean needGrayDowntime) {
        isNeedGrayDowntime = needGrayDowntime;
    }


    public boolean isNeedReadNoClick() {
        return isNeedReadNoClick;
    }

    public void setNeedReadNoClick(boolean needReadNoClick) {
        isNeedReadNoClick = needReadNoClick;
    }

    public boolean isNoFirstChapterNoOpenDowntime() {
        return isNoFirstChapterNoOpenDowntime;
    }

    public void setNoFirstChapterNoOpenDowntime(boolean noFirstChapterNoOpenDowntime) {
        isNoFirstChapterNoOpenDowntime = noFirstChapterNoOpenDowntime;
    }
}
