/*
 * Callback that receives the selected chapter's details as one ChapterDetailsBean.
 */
package com.calvotia.read.ui.reader;

import com.calvotia.read.model.entity.ChapterDetailsBean;

/** 章节选中回调接口 */
public interface ChapterSelectListener {
    void onChapterSelected(ChapterDetailsBean chapterInfo);
}
