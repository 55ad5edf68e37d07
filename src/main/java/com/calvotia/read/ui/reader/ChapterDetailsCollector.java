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

/**
 * scope is accepted but not kept. Only params and pageDataType decide what emit does.
 */
public final class ChapterDetailsCollector implements FlowCollector {

    public final ReaderViewModel viewModel;
    public final BookChapterModel.ChapterDetailsParams params;
    public final ChapterPageDataType pageDataType;

    public ChapterDetailsCollector(ReaderViewModel viewModel, kotlinx.coroutines.G_2 scope,
            BookChapterModel.ChapterDetailsParams params, ChapterPageDataType pageDataType) {
        this.viewModel = viewModel;
        this.params = params;
        this.pageDataType = pageDataType;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        ChapterPageResult chapterInfoBeans = (ChapterPageResult) value;
        // The loading flag is cleared first, whatever the result.
        viewModel.loadingInProgress = false;
        String chapterSource = null;
        if (chapterInfoBeans != null) {
            ArrayList pages = chapterInfoBeans.pages;
            BookDetailsBean bookDetailsBean = (BookDetailsBean) viewModel.bookDetailsState.getValue();
            boolean current = DataManager.getInstance().isAutoUnlock(bookDetailsBean != null ? bookDetailsBean.getId() : null);
            // A result is forwarded only if the book's auto-unlock setting still matches the
            // request. Responses from before a toggle are dropped without a log.
            boolean target = this.params.getAutoUnlock() == 1;
            // 只在自动解锁状态与请求参数一致时发送结果
            if (current == target) {
                viewModel.chapterListState.l(null, chapterInfoBeans);
                if (!pages.isEmpty()) {
                    ChapterDetailsBean chapter = ((ChapterPage) pages.get(0)).chapterDetails;
                    if (chapter != null) {
                        chapterSource = chapter.getChapterName();
                    }
                } else {
                    // Empty pages log "" as the chapter name. A first page without chapterDetails
                    // logs null.
                    chapterSource = "";
                }
                com.appsflyer.internal.i_2.r("发送正文数据结果: true, 章节", chapterSource);
            }
        } else if (this.pageDataType == ChapterPageDataType.Current) {
            // A null result shows the empty screen only for the Current page. For other page types
            // it is ignored.
            N7.i_2.a("数据异常，展示异常界面。");
            viewModel.loadingCallbackState.l(null, EmptyCallback.class);
        }
        return Unit.INSTANCE;
    }
}
