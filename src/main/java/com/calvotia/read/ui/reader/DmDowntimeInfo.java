/*
 * Carries wait-free data, chapter details and a long interval together as one value, with plain
 * setters and getters and no checks.
 */
package com.calvotia.read.ui.reader;

import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.model.entity.WaitFreeInfoBean;

public class DmDowntimeInfo {
    private WaitFreeInfoBean waitFreeInfoBean;
    private ChapterDetailsBean chapterDetailsBean;
    /**
     * Defaults to 0; the unit is not fixed here, so the code that sets and reads it must agree on
     * it.
     */
    private long interval = 0;

    public void setWaitFreeInfoBean(WaitFreeInfoBean waitFreeInfoBean) {
        this.waitFreeInfoBean = waitFreeInfoBean;
    }
    public WaitFreeInfoBean getWaitFreeInfoBean() {
        return waitFreeInfoBean;
    }

    public void setChapterDetailsBean(ChapterDetailsBean chapterDetailsBean) {
        this.chapterDetailsBean = chapterDetailsBean;
    }

    public ChapterDetailsBean getChapterDetailsBean() {
        return chapterDetailsBean;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }
}
