/*
 * Contract for chapter callbacks: looking up a title, checking a lock, binding a chapter, and a
 * reset.
 */
package com.calvotia.read.ui.reader;

import com.calvotia.read.model.entity.ChapterDetailsBean;

public interface ChapterActionListener {
    String getChapterTitle(ChapterDetailsBean chapter);
    
    boolean isChapterLocked(ChapterDetailsBean chapter);
    
    void bindChapter(ChapterDetailsBean chapter);
    
    void reset();
}
