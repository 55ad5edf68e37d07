/*
 * Holds a book id, the current book's name and cover, and the current chapter's id and name. It
 * also keeps two index ints, an alias id, an updatedChapter int and a refresh flag. Every String
 * getter turns null into a default, "" or "0" for aliasId, so readers never see null text, while
 * setters store whatever they are given.
 */
package com.calvotia.read.model.entity;

public class MainRefreshRecordBean {

    private String bookId;
    private String currBookName;
    private String currBookCover;
    private String currChapterId;
    private String currChapterName;
    private int idx;
    /**
     * chapterIndex and idx are separate ints with separate accessors; nothing here keeps them in
     * step.
     */
    private int chapterIndex = 0;
    /**
     * aliasId starts as "0", and getAliasId still returns "0" after setAliasId(null), so "0" is
     * both the initial and the missing value.
     */
    private String aliasId = "0";
    private int updatedChapter = 0;
    /**
     * isRefresh starts false and changes only through setRefresh.
     */
    private boolean isRefresh = false;

    public final String getAliasId() {
        String aliasId = this.aliasId;
        if (aliasId == null) {
            aliasId = "0";
        }

        return aliasId;
    }

    /**
     * A null bookId reads as "", so callers test with isEmpty rather than against null.
     */
    public final String getBookId() {
        String bookId = this.bookId;
        if (bookId == null) {
            bookId = "";
        }

        return bookId;
    }

    public final int getChapterIndex() {
        return this.chapterIndex;
    }

    public final String getCurrBookCover() {
        String currBookCover = this.currBookCover;
        if (currBookCover == null) {
            currBookCover = "";
        }

        return currBookCover;
    }

    public final String getCurrBookName() {
        String currBookName = this.currBookName;
        if (currBookName == null) {
            currBookName = "";
        }

        return currBookName;
    }

    public final String getCurrChapterId() {
        String currChapterId = this.currChapterId;
        if (currChapterId == null) {
            currChapterId = "";
        }

        return currChapterId;
    }

    public final String getCurrChapterName() {
        String currChapterName = this.currChapterName;
        if (currChapterName == null) {
            currChapterName = "";
        }

        return currChapterName;
    }

    public final int getIdx() {
        return this.idx;
    }

    public final int getUpdatedChapter() {
        return this.updatedChapter;
    }

    public final boolean isRefresh() {
        return this.isRefresh;
    }

    public final void setAliasId(String aliasId) {
        this.aliasId = aliasId;
    }

    public final void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public final void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public final void setCurrBookCover(String currBookCover) {
        this.currBookCover = currBookCover;
    }

    public final void setCurrBookName(String currBookName) {
        this.currBookName = currBookName;
    }

    public final void setCurrChapterId(String currChapterId) {
        this.currChapterId = currChapterId;
    }

    public final void setCurrChapterName(String currChapterName) {
        this.currChapterName = currChapterName;
    }

    public final void setIdx(int idx) {
        this.idx = idx;
    }

    public final void setRefresh(boolean refresh) {
        this.isRefresh = refresh;
    }

    public final void setUpdatedChapter(int updatedChapter) {
        this.updatedChapter = updatedChapter;
    }


}
