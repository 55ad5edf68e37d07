/*
 * Handles the reply to a book-collection request for one novel id. On success it calls the view's
 * onCollectionLoaded and then sends a BookLibraryRemoveEvent with that id. Transport failures and
 * unsuccessful HttpResults go to onFail with their code and message. Nothing reaches a detached
 * view, and the request's Disposable is registered with the presenter.
 */
package app.book;

import app.track.event.BookLibraryRemoveEvent;
import com.calvotia.read.model.book.BookCollectionContract;
import com.calvotia.read.model.entity.HttpResult;
import io.reactivex.disposables.Disposable;
import com.calvotia.common.http.callback.ResultCallback;

public final class BookCollectionSaveCallback implements ResultCallback {
    public final BookCollectionPresenter presenter;

    /**
     * Fixed at construction, so the tracking step needs no parameter lookup.
     */
    public final String novelId;

    public BookCollectionSaveCallback(BookCollectionPresenter presenter, String novelId) {
        this.presenter = presenter;
        this.novelId = novelId;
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
        // A detached view also skips the tracking event, so the event is sent only while the
        // screen is still attached.
        if (presenter.isViewAttached()) {
            if (result.isSuccess()) {
                BookCollectionContract.IBookCollectionView view = (BookCollectionContract.IBookCollectionView) presenter.view;
                String data = (String) result.getData();
                view.onCollectionLoaded();
                // Tracking is not wrapped in a try here, so an exception from send() escapes
                // after the view is already updated.
                BookLibraryRemoveEvent request = new BookLibraryRemoveEvent();
                request.bookId = novelId;
                request.send();
            } else {
                ((BookCollectionContract.IBookCollectionView) presenter.view).onFail(result.getCode(), result.getMessage());
            }
        }
    }
}
