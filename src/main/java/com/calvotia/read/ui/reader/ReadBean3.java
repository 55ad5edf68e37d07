/*
 * Describes one page as the reader shows it: the PageInfo it renders plus chapter and book data,
 * page position, layout heights, scroll type and the chapter's detail, wait-free and time-limited
 * discount beans. It is a plain mutable holder with no checks between fields. Only getBookName
 * adjusts a value, turning null into an empty string.
 */
package com.calvotia.read.ui.reader;

import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.model.entity.TimeLimitedDiscountBean;
import com.calvotia.read.model.entity.WaitFreeInfoBean;

/**
 * 阅读器 一个页面的数据
 */
public class ReadBean3 {
    /**
     * 分页信息
     */
    private PageInfo pageInfo;
    /**
     * 章节ID
     */
    private String chapterId;
    /**
     * 书籍名称
     */
    private String bookName;
    /**
     * 广告图的高度
     */
    private int adsTop;
    /**
     * 页面类型
     */
    private int pageType;
    /**
     * 当前页码
     */
    private int pageIndex;
    /**
     * 总页数
     */
    private int totalPageCount;
    /**
     * 是否是广告页
     */
    private boolean isAds = false;
    /**
     * 是否是章节最后一页
     */
    private boolean isChapterEnd = false;
    /**
     * 页面内容的高度
     */
    private int pageContentHeight = 0;
    /**
     * 无意义的高度（各种margin的总和）
     */
    private int noVHeight = 0;
    /**
     * rv的滚动类型
     */
    private int scrollType;

    /**
     * 是否是第一章
     */
    private boolean isFirstChapter = false;
    /**
     * 章节内容详细
     */
    private ChapterDetailsBean chapterDetailsBean;

    /**
     * No initial value, so this bean and the discount bean read as null until set.
     */
    private WaitFreeInfoBean waitFreeInfoBean;

    private TimeLimitedDiscountBean timeLimitedDiscountBean;

    /**
     * An int flag starting at 0, matching the field of the same name in ChapterInfo.
     */
    private int firstChapterUnlock = 0;

    public void setFirstChapterUnlock(int firstChapterUnlock) {
        this.firstChapterUnlock = firstChapterUnlock;
    }

    public int getFirstChapterUnlock() {
        return firstChapterUnlock;
    }

    public void setTimeLimitedDiscountBean(TimeLimitedDiscountBean timeLimitedDiscountBean) {
        this.timeLimitedDiscountBean = timeLimitedDiscountBean;
    }

    public TimeLimitedDiscountBean getTimeLimitedDiscountBean() {
        return timeLimitedDiscountBean;
    }

    public void setWaitFreeInfoBean(WaitFreeInfoBean waitFreeInfoBean) {
        this.waitFreeInfoBean = waitFreeInfoBean;
    }

    public WaitFreeInfoBean getWaitFreeInfoBean() {
        return waitFreeInfoBean;
    }

    /**
     * Unlike bookName, coverUrl is returned as stored, so getCoverUrl can return null.
     */
    private String coverUrl;
    private int updateStatus;

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }
    public String getBookName() {
        // Callers get an empty string instead of null, so they can display or compare the name
        // without a null check.
        if (bookName == null) {
            return "";
        }
        return bookName;
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setFirstChapter(boolean firstChapter) {
        isFirstChapter = firstChapter;
    }
    public boolean isFirstChapter() {
        return isFirstChapter;
    }

    /**
     * Same name and type as PageInfo.noVHeight but stored separately; setting one does not change
     * the other.
     */
    public void setNoVHeight(int noVHeight) {
        this.noVHeight = noVHeight;
    }
    public int getNoVHeight() {
        return noVHeight;
    }

    public void setPageContentHeight(int pageContentHeight) {
        this.pageContentHeight = pageContentHeight;
    }
    public int getPageContentHeight() {
        return pageContentHeight;
    }

    public void setChapterEnd(boolean chapterEnd) {
        isChapterEnd = chapterEnd;
    }
    public boolean isChapterEnd() {
        return isChapterEnd;
    }

    /**
     * Also kept apart from the adsTop in PageInfo; both copies must be set if both are read.
     */
    public void setAdsTop(int adsTop) {
        this.adsTop = adsTop;
    }
    public int getAdsTop() {
        return adsTop;
    }

    public boolean isAds() {
        return isAds;
    }
    public void setAds(boolean ads) {
        isAds = ads;
    }

    /**
     * Has no initial value, so it reads 0 until set.
     */
    public void setScrollType(int scrollType) {
        this.scrollType = scrollType;
    }

    public int getScrollType() {
        return scrollType;
    }

    /**
     * Not checked against totalPageCount, so any index is accepted.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
    public void setTotalPageCount(int totalPageCount) {
        this.totalPageCount = totalPageCount;
    }
    public int getPageIndex() {
        return pageIndex;
    }
    public int getTotalPageCount() {
        return totalPageCount;
    }

    /**
     * An int here, while PageInfo keeps its page type as a PageTypeEnum; this class does no
     * conversion.
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
    public int getPageType() {
        return pageType;
    }

    public void setChapterDetailsBean(ChapterDetailsBean chapterDetailsBean) {
        this.chapterDetailsBean = chapterDetailsBean;
    }
    public ChapterDetailsBean getChapterDetailsBean() {
        return chapterDetailsBean;
    }
    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    /**
     * Keeps the reference, so later changes to that PageInfo, such as added lines, show through
     * getPageInfo.
     */
    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }
}
