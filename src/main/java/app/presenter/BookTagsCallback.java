/*
 * Sends a tag-books reply to BookTagsPresenter's view. While the view is attached, success casts
 * the data to BaseRefreshBean for showTagBooks, and failure shows a message.
 */
package app.presenter;

import app.net.RequestCallback;
import com.calvotia.read.model.book.BookTagsContract;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.HttpResult;
import io.reactivex.disposables.Disposable;

public final class BookTagsCallback implements RequestCallback {
    public final BookTagsPresenter presenter;

    public BookTagsCallback(BookTagsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onSuccess(Object result) {
        // HttpResult is used raw, so the BaseRefreshBean cast below is the only type check, and it
        // throws ClassCastException for other data.
        HttpResult rs = (HttpResult) result;
        if (presenter.isViewAttached()) {
            if (rs.isSuccess()) {
                ((BookTagsContract.IBookTagsView) presenter.view).showTagBooks((BaseRefreshBean) rs.getData());
            } else {
                ((BookTagsContract.IBookTagsView) presenter.view).showError(rs.getMessage());
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        // The error code is ignored; only the message reaches the view.
        if (presenter.isViewAttached()) {
            ((BookTagsContract.IBookTagsView) presenter.view).showError(message);
        }
    }

}
