/*
 * Names reader screens by the kind of page on display, taken from the current ReadBean3 of the
 * bound ReaderView3. getCurrentPageName both builds the name and remembers that bean.
 * getPrePageName and isChangeStatus therefore work against whatever bean the last
 * getCurrentPageName call saw. Calling isChangeStatus before the next getCurrentPageName compares
 * the new page with the old one. Cover is checked before end, and after that the chapter-lock
 * result picks the suffix.
 */
package com.calvotia.read.track.page;

import com.calvotia.read.ui.reader.ReadBean3;
import com.calvotia.read.ui.reader.ReaderView3;
import com.calvotia.read.utils.NumberUtils;
import com.calvotia.track.page.PageNameFactor;

public class ReadPageNameFactor implements PageNameFactor {

    public final static String PAGE_NAME_PREFIX = "chapter_details_";
    private ReadBean3 preReadBean;
    private ReaderView3 readerView;

    @Override
    public boolean isPageTrackable(String pageName) {
        return "Reader3Activity".equals(pageName);
    }

    @Override
    public String getTrackPageName(String pageName) {
        return getCurrentPageName();
    }

    @Override
    public void onDetachedView() {
        preReadBean = null;
        readerView = null;
    }

    // page type 3: end of book
    private boolean isBookEnd(ReadBean3 readBean) {
        return readBean != null && readBean.getPageType() == 3;
    }

    // page type 2: book cover
    private boolean isBookStart(ReadBean3 readBean) {
        return readBean != null && readBean.getPageType() == 2;
    }

    public void bindExtraData(ReaderView3 readerView) {
        this.readerView = readerView;
    }

    public String getCurrentPageName() {
        // With no bound view, nothing is remembered and an empty string is returned.
        if (readerView == null) {
            return "";
        }
        ReadBean3 readBean = readerView.getCurrentReadBean();
        // Stored before the null check, so a null current bean also clears the remembered one.
        preReadBean = readBean;
        if (readBean == null) {
            return "";

        }

        if (isBookStart(readBean)) {
            return PAGE_NAME_PREFIX + "cover";
        }

        if (isBookEnd(readBean)) {
            return PAGE_NAME_PREFIX + "end";
        }

        if (NumberUtils.isChapterLock(readBean.getChapterDetailsBean())) {
            return PAGE_NAME_PREFIX + "unlocked";
        } else {
            return PAGE_NAME_PREFIX + "lock";
        }

    }

    public String getPrePageName() {
        if (preReadBean == null) {
            return "";
        }
        if (isBookStart(preReadBean)) {
            return PAGE_NAME_PREFIX + "cover";
        }

        if (isBookEnd(preReadBean)) {
            return PAGE_NAME_PREFIX + "end";
        }

        if (NumberUtils.isChapterLock(preReadBean.getChapterDetailsBean())) {
            return PAGE_NAME_PREFIX + "unlocked";
        } else {
            return PAGE_NAME_PREFIX + "lock";
        }

    }

    /**
     * Compares only page types, so moving between two pages of the same type reports false. It
     * also returns false when the view is unbound or either bean is null.
     */
    public boolean isChangeStatus() {
        if (readerView == null) {
            return false;
        }
        ReadBean3 currentReadBean = readerView.getCurrentReadBean();
        if (preReadBean == null || currentReadBean == null) {
            return false;
        } else {
            return currentReadBean.getPageType() != preReadBean.getPageType();
        }

    }
}
