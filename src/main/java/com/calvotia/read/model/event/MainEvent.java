/*
 * Carries a book and the chapter being read in one mutable holder: chapter id, index and name,
 * book id, alias id, book name and cover, plus two int counters, idx and updatedChapter. Every
 * accessor is final, so a subclass cannot change how a value is stored or read, and no getter
 * transforms its value. String fields left unset stay null.
 */
package com.calvotia.read.model.event;

public class MainEvent {
    private String chapterId;

    private int chapterIndex;

    private String chapterName;

    private String bookId;

    private String alias_id;

    private String bookName;

    private String cover;

    /**
     * Both counters start at 0, the same as Java's default, so an event whose setters were never
     * called reports 0 for each.
     */
    private int idx = 0;

    private int updatedChapter = 0;

    public final String getAlias_id() {
        return alias_id;
    }

    public final String getBookId() {
        return bookId;
    }

    public final String getBookName() {
        return bookName;
    }

    public final String getChapterId() {
        return chapterId;
    }

    public final int getChapterIndex() {
        return chapterIndex;
    }

    public final String getChapterName() {
        return chapterName;
    }

    public final String getCover() {
        return cover;
    }

    public final int getIdx() {
        return idx;
    }

    public final int getUpdatedChapter() {
        return updatedChapter;
    }

    public final void setAlias_id(String alias_id) {
        this.alias_id = alias_id;
    }

    public final void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public final void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public final void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public final void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public final void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final void setIdx(int idx) {
        this.idx = idx;
    }

    public final void setUpdatedChapter(int updatedChapter) {
        this.updatedChapter = updatedChapter;
    }
}
