/*
 * Handles the reply to a book-collection request made through BookCollectionPresenter. A transport
 * failure or an unsuccessful HttpResult goes to the view's onFail. A successful result calls
 * onCollectionRemoved and then sends a BookLibraryAddEvent carrying the novel_id from the request
 * parameters. Every view call is skipped once the presenter's view is detached, and the request's
 * Rx Disposable is registered with the presenter.
 */
package app.book;

import app.track.BookLibraryAddEvent;
import com.calvotia.read.model.book.BookCollectionContract;
import com.calvotia.read.model.entity.HttpResult;
import io.reactivex.disposables.Disposable;
import com.calvotia.common.http.callback.ResultCallback;

import java.util.HashMap;

public final class BookCollectionAddCallback implements ResultCallback {
    public final BookCollectionPresenter presenter;

    /**
     * Request parameters of the call; only the novel_id entry is read, and only after a successful
     * result.
     */
    public final HashMap params;

    public BookCollectionAddCallback(BookCollectionPresenter presenter, HashMap params) {
        this.presenter = presenter;
        this.params = params;
    }

    @Override
    public final void onFail(int code, String errMsg) {
        if (presenter.isViewAttached()) {
            ((BookCollectionContract.IBookCollectionView) presenter.view).onFail(code, errMsg);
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
                BookCollectionContract.IBookCollectionView view = (BookCollectionContract.IBookCollectionView) presenter.view;
                String data = (String) result.getData();
                view.onCollectionRemoved();
                // A missing novel_id makes toString throw NullPointerException. It is swallowed
                // here, so no event is sent, but the view has already been updated.
                try {
                    String novelId = params.get("novel_id").toString();
                    BookLibraryAddEvent event = new BookLibraryAddEvent();
                    event.bookId = novelId;
                    event.track();
                } catch (Exception ignored) {
                }
            } else {
                ((BookCollectionContract.IBookCollectionView) presenter.view).onFail(result.getCode(), result.getMessage());
            }
        }
    }
}
