/*
 * Handles the reply to a report submission. While the view is attached, a successful HttpResult
 * triggers onReportSubmitted. An unsuccessful result or a transport failure is passed to onFail
 * with its code and message. The request's Rx Disposable is registered with BookReportPresenter.
 */
package app.book;

import com.calvotia.read.model.book.BookReportContract;
import com.calvotia.read.model.entity.BookReportResultBean;
import com.calvotia.read.model.entity.HttpResult;
import io.reactivex.disposables.Disposable;
import com.calvotia.common.http.callback.ResultCallback;

public final class BookReportCallback implements ResultCallback {
    public final BookReportPresenter presenter;

    public BookReportCallback(BookReportPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Transport errors and server-side rejections reach the same view method, one from here and
     * one from onSuccess, so the view cannot tell them apart by which method it was called from.
     */
    @Override
    public final void onFail(int code, String errMsg) {
        if (presenter.isViewAttached()) {
            ((BookReportContract.IBookReportView) presenter.view).onFail(code, errMsg);
        }
    }

    @Override
    public final void onDisposable(Disposable disposable) {
        presenter.addDisposable(disposable);
    }

    @Override
    public final void onSuccess(Object o) {
        HttpResult result = (HttpResult) o;
        if (presenter.isViewAttached()) {
            if (result.isSuccess()) {
                BookReportContract.IBookReportView view = (BookReportContract.IBookReportView) presenter.view;
                BookReportResultBean bean = (BookReportResultBean) result.getData();
                view.onReportSubmitted();
            } else {
                ((BookReportContract.IBookReportView) presenter.view).onFail(result.getCode(), result.getMessage());
            }
        }
    }
}
