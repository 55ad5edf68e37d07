/*
 * Handles the reply that lists report reasons. While BookReportPresenter's view is attached,
 * success passes the data as a raw List to showReportReasons, and failure shows a message.
 */
package app.presenter;

import app.net.RequestCallback;
import com.calvotia.read.model.book.BookReportContract;
import com.calvotia.read.model.entity.HttpResult;
import io.reactivex.disposables.Disposable;

import java.util.List;

public final class BookReportCallback implements RequestCallback {
    public final BookReportPresenter presenter;

    public BookReportCallback(BookReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onSuccess(Object result) {
        HttpResult rs = (HttpResult) result;
        if (presenter.isViewAttached()) {
            // This cast checks only the outer List type, not the types of its elements.
            if (rs.isSuccess()) {
                ((BookReportContract.IBookReportView) presenter.view).showReportReasons((List) rs.getData());
            } else {
                ((BookReportContract.IBookReportView) presenter.view).showError(rs.getMessage());
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        // Transport errors show only the message; the code is ignored.
        if (presenter.isViewAttached()) {
            ((BookReportContract.IBookReportView) presenter.view).showError(message);
        }
    }

}
