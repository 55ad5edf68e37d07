/*
 * Handles the reply to a submitted report for BookReportPresenter. The subscription is registered
 * on the presenter. While the view is attached, success calls onReportSubmitted, and a failed
 * reply or a transport error shows a message.
 */
package app.presenter;

import app.net.RequestCallback;
import com.calvotia.read.model.book.BookReportContract;
import com.calvotia.read.model.entity.BookReportResultBean;
import com.calvotia.read.model.entity.HttpResult;
import io.reactivex.disposables.Disposable;

public final class BookReportResultCallback implements RequestCallback {
    public final BookReportPresenter presenter;

    public BookReportResultCallback(BookReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onSuccess(Object result) {
        // The BookReportResultBean payload is never read; only isSuccess and getMessage decide
        // what the view gets.
        HttpResult<BookReportResultBean> rs = (HttpResult<BookReportResultBean>) result;
        if (presenter.isViewAttached()) {
            if (rs.isSuccess()) {
                ((BookReportContract.IBookReportView) presenter.view).onReportSubmitted();
            } else {
                ((BookReportContract.IBookReportView) presenter.view).showError(rs.getMessage());
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        // Once the view is detached, the error is dropped.
        if (presenter.isViewAttached()) {
            ((BookReportContract.IBookReportView) presenter.view).showError(message);
        }
    }

}
