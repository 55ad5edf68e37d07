/*
 * Delivers a book-details reply to BookDetailsPresenter's view. Success passes the response data
 * to showBookDetails, and a failed reply shows its message. A transport error shows the error
 * text, and its code is not used.
 */
package app.presenter;

import app.net.RequestCallback;
import com.calvotia.read.model.book.BookDetailsContract;
import com.calvotia.read.model.entity.BookDetailsBean;
import com.calvotia.read.model.entity.HttpResult;
import io.reactivex.disposables.Disposable;

public final class BookDetailsCallback implements RequestCallback {
    public final BookDetailsPresenter presenter;

    public BookDetailsCallback(BookDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onSuccess(Object result) {
        // Unchecked cast; whatever getData returns is handed on as is.
        HttpResult<BookDetailsBean> rs = (HttpResult<BookDetailsBean>) result;
        // Replies that arrive after the view detaches are dropped with no further handling.
        if (presenter.isViewAttached()) {
            if (rs.isSuccess()) {
                ((BookDetailsContract.IBookDetailsView) presenter.view).showBookDetails(rs.getData());
            } else {
                ((BookDetailsContract.IBookDetailsView) presenter.view).showError(rs.getMessage());
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        if (presenter.isViewAttached()) {
            ((BookDetailsContract.IBookDetailsView) presenter.view).showError(message);
        }
    }

}
