/*
 * Holds everything needed to draw one laid-out page of a chapter: chapter identifiers and
 * neighbours, page position numbers, lock and chapter-end flags, an ad area, and the text lines to
 * render. It is a plain holder with no validation, so callers must fill the fields consistently.
 * The only owned state is the line list, which the class never replaces and only refills through
 * setShowLines.
 */
package com.calvotia.read.ui.widget.read;

import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.ui.widget.ReadView;
import com.calvotia.read.ui.widget.read.utils.ShowLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容分页
 */
public class PageInfo {

    private boolean isChapterEnd;   //是否章节结尾
    private boolean isLock;         //是否是收费章节
    private ChapterDetailsBean chapterDetailsBean;  //内容
    /**
     * Stored as a raw int, so the meaning of each value is decided wherever pages are built and
     * drawn.
     */
    private int pageType;           //页类型
    private int pageIndex;          //页码
    private int firstPageIndex;     //首页页码
    private int chapterPageIndex;   //章页码
    private String nextChapterId;   //下一章ID
    private String prevChapterId;   //上一章ID
    private String chapterId;       //章节ID
    private ReadView.ChildInPage childInPage;

    //广告数据
    private int adsStartX = 0;      //广告开始绘制的x坐标
    /**
     * The ad fields default to 0, so a page that never receives ad data reports a zero-height ad
     * at the origin.
     */
    private int adsStartY = 0;      //广告开始绘制的y坐标
    private int adsHeight = 0;      //广告的高度

    public boolean isChapterEnd() {
        return isChapterEnd;
    }

    public void setChapterEnd(boolean chapterEnd) {
        isChapterEnd = chapterEnd;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setChapterDetailsBean(ChapterDetailsBean chapterDetailsBean) {
        this.chapterDetailsBean = chapterDetailsBean;
    }

    public ChapterDetailsBean getChapterDetailsBean() {
        return chapterDetailsBean;
    }

    public void setChapterPageIndex(int chapterPageIndex) {
        this.chapterPageIndex = chapterPageIndex;
    }

    public int getChapterPageIndex() {
        return chapterPageIndex;
    }

    public void setNextChapterId(String nextChapterId) {
        this.nextChapterId = nextChapterId;
    }

    public void setPrevChapterId(String prevChapterId) {
        this.prevChapterId = prevChapterId;
    }

    public String getNextChapterId() {
        return nextChapterId;
    }

    public String getPrevChapterId() {
        return prevChapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getPageType() {
        return pageType;
    }

    /**
     * Final and created once, so each page keeps the same list object for its lifetime;
     * getShowLines hands out this live list, so changes made through it alter the page directly.
     */
    private final List<ShowLine> showLines = new ArrayList<>();

    public void setAdsHeight(int adsHeight) {
        this.adsHeight = adsHeight;
    }

    public void setAdsStartX(int adsStartX) {
        this.adsStartX = adsStartX;
    }

    public void setAdsStartY(int adsStartY) {
        this.adsStartY = adsStartY;
    }

    public int getAdsHeight() {
        return adsHeight;
    }

    public int getAdsStartX() {
        return adsStartX;
    }

    public int getAdsStartY() {
        return adsStartY;
    }

    public void setChildInPage(ReadView.ChildInPage childInPage) {
        this.childInPage = childInPage;
    }

    public ReadView.ChildInPage getChildInPage() {
        return childInPage;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getFirstPageIndex() {
        return firstPageIndex;
    }

    public void setFirstPageIndex(int firstPageIndex) {
        this.firstPageIndex = firstPageIndex;
    }

    public List<ShowLine> getShowLines() {
        return showLines;
    }

    /**
     * The contents are copied rather than the reference stored, so the caller's list can be reused
     * or changed afterwards without affecting this page.
     */
    public void setShowLines(List<ShowLine> showLines) {
        // Clearing first makes this a replace, not an append; a null argument clears the lines and
        // then throws NullPointerException from addAll.
        this.showLines.clear();
        this.showLines.addAll(showLines);
    }
}
