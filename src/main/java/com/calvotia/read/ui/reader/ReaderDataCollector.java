/*
 * Flow collector whose type, fixed at construction, decides how each emitted value is cast and
 * which ReaderViewModel state it updates: 0 for reading progress records, 1 for chapter detail
 * refresh results, 2 for recalculated chapter pages, anything else for book details. The value
 * must have the type its branch casts to, or emit throws ClassCastException. Every branch ends by
 * returning Unit.INSTANCE, so the coroutine sees a normal completion.
 */
package com.calvotia.read.ui.reader;

import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.BookDetailsBean;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.event.RefreshBookEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ReaderDataCollector implements FlowCollector {

    public final int type;
    public final ReaderViewModel viewModel;

    public ReaderDataCollector(ReaderViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.type) {
            case 0:
                List readProgressRecordBeans = (List) value;
                viewModel.readProgressState.k(readProgressRecordBeans);
                // chapterLoadPending is cleared only after the records have been handed over.
                viewModel.chapterLoadPending = false;
                return Unit.INSTANCE;
            case 1:
                List readRefresh = null;

                // The HttpResult itself must be non-null here; missing data inside it passes null
                // on to chapterDetailState.
                HttpResult baseRefreshBeans = (HttpResult) value;
                BaseRefreshBean result = (BaseRefreshBean) baseRefreshBeans.getData();
                if (result != null) {
                    readRefresh = result.getList();
                }
                viewModel.chapterDetailState.k(readRefresh);
                return Unit.INSTANCE;
            case 2:
                ChapterPageResult chapterPageResult = (ChapterPageResult) value;
                // The flag is cleared even when the result is null, in which case nothing else
                // happens.
                viewModel.loadingInProgress = false;
                if (chapterPageResult != null) {
                    ArrayList pages = chapterPageResult.pages;
                    viewModel.chapterListState.l(null, chapterPageResult);
                    String chapterSource;
                    // The log label is the first page's chapter name: an empty string when there
                    // are no pages, and null when the first page has no chapter.
                    if (!pages.isEmpty()) {
                        ChapterDetailsBean chapter = ((ChapterPage) pages.get(0)).chapterDetails;
                        chapterSource = chapter != null ? chapter.getChapterName() : null;
                    } else {
                        chapterSource = "";
                    }
                    com.appsflyer.internal.i_2.r("重新测算，发送正文数据结果: true, 章节", chapterSource);
                    // errorState receives null after the result has been published.
                    viewModel.errorState.k(null);
                }
                break;
            default:
                HttpResult bookInfoBeans = (HttpResult) value;
                BookDetailsBean details = (BookDetailsBean) bookInfoBeans.getData();
                // Only non-null details update bookDetailsState and create a RefreshBookEvent; a
                // null payload is ignored.
                if (details != null) {
                    viewModel.bookDetailsState.k(bookInfoBeans.getData());
                    Wa.d_2.b().f(new RefreshBookEvent());
                }
        }
        return Unit.INSTANCE;
    }
}
