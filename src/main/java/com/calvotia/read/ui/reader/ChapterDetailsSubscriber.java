/*
 * Collects chapter page results from a flow and passes them to the reader view model. Every
 * emission ends the loading state. A result is forwarded only when the stored auto-unlock setting
 * for the current book matches the auto-unlock flag of the request that produced it, so results
 * fetched under the other setting are dropped. A null result shows the empty-state screen only for
 * the current chapter; null results for other page types are ignored.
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
import app.util.LogUtils;

public final class ChapterDetailsSubscriber implements FlowCollector {
    public final ReaderViewModel viewModel;
    public final BookChapterModel.ChapterDetailsParams params;
    public final ChapterPageDataType pageType;
    
    public ChapterDetailsSubscriber(ReaderViewModel vm, kotlinx.coroutines.CoroutineScope scope, 
                                   BookChapterModel.ChapterDetailsParams p, ChapterPageDataType type) {
        this.viewModel = vm;
        this.params = p;
        this.pageType = type;
    }
    
    @Override
    public final Object emit(Object data, Continuation continuation) {
        ChapterResult chapterResult = (ChapterResult) data;
        // Cleared before the null check, so a failed load also ends the loading indicator.
        viewModel.setLoadingInProgress(false);
        
        if (chapterResult != null) {
            ArrayList pageList = chapterResult.getChapterPageInfos();
            DataManager manager = DataManager.getInstance();
            BookDetailsBean bookDetails = (BookDetailsBean) viewModel.getBookDetailsState().getValue();
            boolean isAutoUnlock = manager.isAutoUnlock(bookDetails != null ? bookDetails.getId() : null);
            boolean paramAutoUnlock = params.getAutoUnlock() == 1;
            
            if (isAutoUnlock == paramAutoUnlock) {
                viewModel.getChapterPages().tryEmit(chapterResult);
                // The log suffix stays empty when the result has no pages; a first page without a
                // details bean logs as null.
                String logMessage = "";
                if (!pageList.isEmpty()) {
                    ChapterDetailsBean detailsBean = ((ChapterPageInfo) pageList.get(0))
                        .getChapterDetailsBean();
                    logMessage = detailsBean != null ? detailsBean.getTitle() : null;
                }
                LogUtils.logDebug("发送正文数据结果: true, 章节" + logMessage);
            }
        } else if (pageType == ChapterPageDataType.Current) {
            LogUtils.logDebug("数据异常，展示异常界面。");
            viewModel.getLoadingCallbackState().setValue(EmptyCallback.class);
        }
        
        return Unit.INSTANCE;
    }
}
