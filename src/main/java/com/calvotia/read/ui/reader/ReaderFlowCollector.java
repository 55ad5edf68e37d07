/*
 * Flow collector for the reader view model. Its kind selects which upstream result it handles and
 * which view model flow or flag it updates. Kinds 0 and 2 also clear the isUnlocking and
 * isRequesting flags. The default kind posts a RefreshBookEvent on the default EventBus after
 * storing book details.
 */
package com.calvotia.read.ui.reader;

import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.BookDetailsBean;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.event.RefreshBookEvent;

import java.util.ArrayList;
import java.util.List;

import eventbus.EventBus;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import app.util.LogUtils;

public final class ReaderFlowCollector implements FlowCollector {
    public final ReaderViewModel viewModel;
    public final int kind;

    public ReaderFlowCollector(ReaderViewModel reader4ViewModel, int kind) {
        this.kind = kind;
        this.viewModel = reader4ViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                ReaderViewModel readerViewModel = this.viewModel;
                readerViewModel.readConfigFlow.k(list);
                // Cleared on every kind 0 emission, an empty list included.
                readerViewModel.isUnlocking = false;
                return Unit.INSTANCE;
            case 1:
                // Kind 1: when the response carries no body, null is passed on instead of a list.
                BaseRefreshBean refreshBean = (BaseRefreshBean) ((HttpResult) obj).getData();
                this.viewModel.chapterDetailsFlow.k(refreshBean != null ? refreshBean.getList() : null);
                return Unit.INSTANCE;
            case 2:
                ChapterResult chapterResult = (ChapterResult) obj;
                ReaderViewModel readerViewModel2 = this.viewModel;
                // Cleared before the null check, so even a null result ends the request state.
                readerViewModel2.isRequesting = false;
                if (chapterResult != null) {
                    ArrayList pageDatas = chapterResult.pageInfos;
                    readerViewModel2.storeInfoFlow.l(null, chapterResult);
                    String title;
                    // An empty page list logs an empty title, and a first page without a details
                    // bean logs null.
                    if (!pageDatas.isEmpty()) {
                        ChapterDetailsBean chapterDetailsBean = ((ChapterPageInfo) pageDatas.get(0)).chapterDetailsBean;
                        title = chapterDetailsBean != null ? chapterDetailsBean.getTitle() : null;
                    } else {
                        title = "";
                    }
                    LogUtils.logDebug("重新测算，发送正文数据结果: true, 章节" + title);
                    readerViewModel2.userInfoFlow.k(null);
                }
                return Unit.INSTANCE;
            default:
                // Default kind: null data skips both storing and the event, so subscribers are not
                // told to refresh.
                BookDetailsBean bookInfo = (BookDetailsBean) ((HttpResult) obj).getData();
                if (bookInfo != null) {
                    this.viewModel.bookDetailsFlow.k(((HttpResult) obj).getData());
                    EventBus.getDefault().post(new RefreshBookEvent());
                }
                return Unit.INSTANCE;
        }
    }
}
