/*
 * Receives one chapter page result from a flow and routes it into ReaderViewModel state. A
 * non-null result is published to the page data state only when the book's stored auto-unlock
 * setting still equals the autoUnlock flag the request was made with, so a result fetched under
 * the other setting is dropped. A null result shows the empty screen, but only for the Current
 * page type; for other page types a null result just ends the loading state.
 */
package com.calvotia.read.ui.reader;

import com.calvotia.common.view.loadsir.callback.EmptyCallback;
import com.calvotia.read.model.book.BookChapterModel;
import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.model.entity.BookDetailsBean;
import com.calvotia.read.model.entity.ChapterDetailsBean;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ChapterDetailsCollector implements FlowCollector {

    public final ReaderViewModel viewModel;
    public final BookChapterModel.ChapterDetailsParams params;
    public final ChapterPageDataType pageDataType;

    public ChapterDetailsCollector(ReaderViewModel viewModel, kotlinx.coroutines.CoroutineScope scope,
            BookChapterModel.ChapterDetailsParams params, ChapterPageDataType pageDataType) {
        this.viewModel = viewModel;
        this.params = params;
        this.pageDataType = pageDataType;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        ChapterPageResult chapterInfoBeans = (ChapterPageResult) value;
        // Loading is cleared first, on every path, including results that are then dropped.
        viewModel.setLoadingInProgress(false);
        String chapterSource = null;
        if (chapterInfoBeans != null) {
            java.util.List pages = chapterInfoBeans.getPages();
            BookDetailsBean bookDetailsBean = (BookDetailsBean) viewModel.getBookDetailsState().getValue();
            // With no book details loaded yet, a null id is passed to isAutoUnlock.
            boolean current = DataManager.getInstance().isAutoUnlock(bookDetailsBean != null ? bookDetailsBean.getId() : null);
            // Example: params autoUnlock 1 and a stored setting of false give target true and
            // current false, so the result is ignored and nothing is logged.
            boolean target = this.params.getAutoUnlock() == 1;
            // 只在自动解锁状态与请求参数一致时发送结果
            if (current == target) {
                viewModel.getPageDataState().setValue(chapterInfoBeans);
                // The log label is the first page's chapter title; it stays null if that chapter
                // is missing and becomes an empty string when there are no pages.
                if (!pages.isEmpty()) {
                    ChapterDetailsBean chapter = ((ReaderUiState) pages.get(0)).getChapter();
                    if (chapter != null) {
                        chapterSource = chapter.getTitle();
                    }
                } else {
                    chapterSource = "";
                }
                logging.Logger2.log("发送正文数据结果: true, 章节" + chapterSource);
            }
        } else if (this.pageDataType == ChapterPageDataType.Current) {
            logging.Logger2.log("数据异常，展示异常界面。");
            viewModel.getLoadingCallbackState().setValue(EmptyCallback.class);
        }
        return Unit.INSTANCE;
    }
}
