/*
 * Describes one page of a paginated chapter: the TxtLine list it shows, its type and index, and
 * the height figures used for layout.
 */
package com.calvotia.read.ui.reader;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页信息
 */
public class PageInfo {

    /**
     * Final and created up front, so getTxtLines never returns null; lines are only appended
     * through addTxtLines, in call order, and duplicates are kept.
     */
    private final List<TxtLine> txtLines = new ArrayList<>();

    /**
     * Not computed from txtLines; it stays 0 unless setTotalPageHeight is called.
     */
    private int totalPageHeight = 0;

    /**
     * 页面类型
     */
    private com.calvotia.read.ui.reader.PageTypeEnum pageType;
    /**
     * 页面索引
     */
    private int pageIndex = 0;
    /**
     * 广告图的高度
     */
    private int adsTop;
    /**
     * 无意义的高度（各种margin的总和）
     */
    private int noVHeight = 0;

    public int getNoVHeight() {
        return noVHeight;
    }

    public void setNoVHeight(int noVHeight) {
        this.noVHeight = noVHeight;
    }

    public void setAdsTop(int adsTop) {
        this.adsTop = adsTop;
    }
    public int getAdsTop() {
        return adsTop;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
    public int getPageIndex() {
        return pageIndex;
    }

    public void setTotalPageHeight(int totalPageHeight) {
        this.totalPageHeight = totalPageHeight;
    }
    public int getTotalPageHeight() {
        return totalPageHeight;
    }

    /**
     * Returns the live list, so changes made through it show up on this page.
     */
    public List<TxtLine> getTxtLines() {
        return txtLines;
    }

    public void addTxtLines(TxtLine line) {
        txtLines.add(line);
    }

    public com.calvotia.read.ui.reader.PageTypeEnum getPageType() {
        return pageType;
    }

    public void setPageType(com.calvotia.read.ui.reader.PageTypeEnum pageType) {
        this.pageType = pageType;
    }


}
