/*
 * Passes the report-reason list from a request to BookReportPresenter's view through
 * showReportReasons. Transport failures and unsuccessful HttpResults go to onFail instead, and
 * every view call waits on the attach check. It shares its presenter and view with the submission
 * callback.
 */
package app.book;

import com.calvotia.read.model.book.BookReportContract;
import com.calvotia.read.model.entity.HttpResult;
import io.reactivex.disposables.Disposable;
import com.calvotia.common.http.callback.ResultCallback;

import java.util.List;

public final class BookReportListCallback implements ResultCallback {
    public final BookReportPresenter presenter;

    public BookReportListCallback(BookReportPresenter presenter) {
        this.presenter = presenter;
    }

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
            // The data is cast to a raw List with no null check, so a successful result without
            // data reaches the view as null.
            if (result.isSuccess()) {
                ((BookReportContract.IBookReportView) presenter.view).showReportReasons((List) result.getData());
            } else {
                ((BookReportContract.IBookReportView) presenter.view).onFail(result.getCode(), result.getMessage());
            }
        }
    }
}
