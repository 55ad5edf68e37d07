/*
 * Holds what the reader keeps about one chapter: the parsed TxtLine list, its split into PageInfo
 * pages, counts, the chapter type and lock flags, wait-free and detail beans, neighbour chapter
 * ids and the params used for the pagination cache. It is a plain mutable holder in which each
 * setter overwrites one field with no checks and no derived values. As a result, counts such as
 * pageTotalCount are not recomputed from the lists and stay at their defaults until set.
 */
package com.calvotia.read.ui.reader;

import com.calvotia.read.model.book.BookChapterModel;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.model.entity.WaitFreeInfoBean;

import java.util.List;

/**
 * 一个章节的信息
 */

public class ChapterInfo {

    /**
     * 章节内容
     */
    public static final int CHAPTER_CONTENT = 0;
    /**
     * UU读锁章
     */
    public static final int LOCK_CHAPTER_CONTENT = 1;

    /**
     * 书籍封面
     */
    public static final int COVER_CONTENT = 2;

    /**
     * 书籍尾页、书籍完结页
     */
    public static final int END_COVER_CONTENT = 3;

    /**
     * 阅读器解析后的数据
     */
    private List<TxtLine> txtLines;
    /**
     * 分页信息
     */
    private List<PageInfo> pageInfos;

    /**
     * 段落数
     */
    private int paragraphCount = 0;
    /**
     * 分页的总页数
     */
    private int pageTotalCount = 0;
    /**
     * 章节标识
     */
    private int idx = 0;
    /**
     * 章节类型：0=章节内容, 1=UU读锁章
     */
    private int chapterType = 0;


    /**
     * Starts empty rather than null, so getNextPrice returns an empty string until setNextPrice is
     * called.
     */
    private String nextPrice = "";

    /**
     * Kept separately from isLock; both start false and change only through their own setters.
     */
    private boolean isPrevLock = false;

    private boolean isLock = false;

    /**
     * An int rather than a boolean, starting at 0; ReadBean3 has a field with the same name and
     * type.
     */
    private int firstChapterUnlock = 0;

    /**
     * 等免费章节 的数据
     */
    private WaitFreeInfoBean waitFreeInfoBean;

    /**
     * 章节标题
     */
    private String realTitle;

    /**
     * 章节ID
     */
    private String chapterId;
    /**
     * 更新状态
     */
    private int updateStatus;
    /**
     * 上一章ID
     */
    private String prevId;
    /**
     * 下一章ID
     */
    private String nextId;


    /**
     * Stored next to separate fields such as chapterId, realTitle and updateStatus; each setter
     * updates only its own field, so the caller must keep them consistent.
     */
    private ChapterDetailsBean chapterDetailsBean;

    // 分页缓存的参数
    private BookChapterModel.ChapterDetailsParams params;
    public void setPrevLock(boolean prevLock) {
        isPrevLock = prevLock;
    }

    public boolean isPrevLock() {
        return isPrevLock;
    }

    public void setFirstChapterUnlock(int firstChapterUnlock) {
        this.firstChapterUnlock = firstChapterUnlock;
    }

    public int getFirstChapterUnlock() {
        return firstChapterUnlock;
    }

    public void setParams(BookChapterModel.ChapterDetailsParams params) {
        this.params = params;
    }

    public BookChapterModel.ChapterDetailsParams getParams() {
        return params;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setWaitFreeInfoBean(WaitFreeInfoBean waitFreeInfoBean) {
        this.waitFreeInfoBean = waitFreeInfoBean;
    }

    public WaitFreeInfoBean getWaitFreeInfoBean() {
        return waitFreeInfoBean;
    }

    public void setNextPrice(String nextPrice) {
        this.nextPrice = nextPrice;
    }

    public String getNextPrice() {
        return nextPrice;
    }

    public void setChapterDetailsBean(ChapterDetailsBean bean) {
        this.chapterDetailsBean = bean;
    }

    public void setPrevId(String prevId) {
        this.prevId = prevId;
    }

    public void setNextId(String nextId) {
        this.nextId = nextId;
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

    public String getPrevId() {
        return prevId;
    }

    public String getNextId() {
        return nextId;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    public ChapterDetailsBean getChapterDetailsBean() {
        return chapterDetailsBean;
    }

    public String getRealTitle() {
        return realTitle;
    }

    public void setRealTitle(String data) {
        this.realTitle = data;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public int getPageTotalCount() {
        return pageTotalCount;
    }

    /**
     * Not derived from pageInfos; it stays 0 until set, even after setPageInfos.
     */
    public void setPageTotalCount(int pageTotalCount) {
        this.pageTotalCount = pageTotalCount;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setParagraphCount(int count) {
        this.paragraphCount = count;
    }

    public int getParagraphCount() {
        return paragraphCount;
    }

    /**
     * Returns the stored list itself, or null if setPageInfos has not been called, since the field
     * has no initial value.
     */
    public List<PageInfo> getPageInfos() {
        return pageInfos;
    }

    public void setPageInfos(List<PageInfo> pageInfos) {
        this.pageInfos = pageInfos;
    }

    /**
     * Same as getPageInfos: the stored list, or null before setTxtLines.
     */
    public List<TxtLine> getTxtLines() {
        return txtLines;
    }

    public void setTxtLines(List<TxtLine> txtLines) {
        this.txtLines = txtLines;
    }

    /**
     * 章节类型：0=章节内容, 1=UU读锁章
     */
    public void setChapterType(int chapterType) {
        // Any int is stored as is; the constants above define the values 0 to 3.
        this.chapterType = chapterType;
    }
    public int getChapterType() {
        return chapterType;
    }
}
