/*
 * Puts a bookshelf reply on BookshelfPresenter's view. While the view is attached, success casts
 * the data to BaseRefreshBean for showBookshelf, and a failed reply or a transport error shows a
 * message.
 */
package app.presenter;

import app.net.RequestCallback;
import com.calvotia.read.model.book.BookshelfContract;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.HttpResult;
import io.reactivex.disposables.Disposable;

public final class BookshelfCallback implements RequestCallback {
    public final BookshelfPresenter presenter;

    public BookshelfCallback(BookshelfPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onSuccess(Object result) {
        // HttpResult is used raw, so the BaseRefreshBean cast below is the one type check.
        HttpResult rs = (HttpResult) result;
        if (presenter.isViewAttached()) {
            if (rs.isSuccess()) {
                ((BookshelfContract.IBookshelfView) presenter.view).showBookshelf((BaseRefreshBean) rs.getData());
            } else {
                ((BookshelfContract.IBookshelfView) presenter.view).showError(rs.getMessage());
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        // Errors that arrive after the view detaches are dropped, and the code is unused.
        if (presenter.isViewAttached()) {
            ((BookshelfContract.IBookshelfView) presenter.view).showError(message);
        }
    }

}
