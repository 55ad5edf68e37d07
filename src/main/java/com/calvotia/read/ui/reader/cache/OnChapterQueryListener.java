package com.calvotia.read.ui.reader.cache;

import com.calvotia.read.model.entity.ChapterDetailsBean;

/** The chapter a cache lookup found, or null. */
public interface OnChapterQueryListener {
    void onSuccess(ChapterDetailsBean chapter);
}
