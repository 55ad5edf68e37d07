package com.calvotia.read.ui.reader;

import com.calvotia.read.model.entity.ChapterDetailsBean;

/**
 * One item of ReaderView3's page list: a page of a chapter (item type 0), the book's cover head (2) or its end (3).
 * It is the Reader3 engine's page bean, so the page-name factor reads it as a {@link ReadBean3}.
 */
public class ChapterItem extends ReadBean3 {
    public ChapterPage page;
    public String chapterId;
    public int pageCount;
    public int pageIndex;
    public int itemType;
    public ChapterDetailsBean chapter;
    public String pageContent;
    public String pageExtra;
    public boolean isAd;
    public int adIndex;
    public boolean isFirstChapter;
    public boolean isLastPage;
    public String headerTitle;
    public int headerStyle;
    public String headerSubtitle;
    public int chapterIndex;
    public ChapterDetailsBean chapterDetails;

    /** The page kind the page-name factor reads: 2 the book's cover head, 3 its end. */
    @Override
    public int getPageType() {
        return itemType;
    }

    @Override
    public String getChapterId() {
        return chapterId;
    }

    @Override
    public ChapterDetailsBean getChapterDetailsBean() {
        return chapter;
    }

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public int getTotalPageCount() {
        return pageCount;
    }

    @Override
    public boolean isFirstChapter() {
        return isFirstChapter;
    }
}
