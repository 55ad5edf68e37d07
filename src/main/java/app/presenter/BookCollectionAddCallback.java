/*
 * Handles the reply to a single-book collection request for BookCollectionPresenter. The
 * subscription is registered on the presenter, and a reply reaches the view only while the view is
 * attached. A successful reply becomes a status update plus a BookLibraryRemoveEvent for the
 * stored bookId; any other outcome becomes an error message.
 */
package app.presenter;

import app.net.RequestCallback;
import app.track.event.BookLibraryRemoveEvent;
import com.calvotia.read.model.book.BookCollectionContract;
import com.calvotia.read.model.entity.HttpResult;
import io.reactivex.disposables.Disposable;

public final class BookCollectionAddCallback implements RequestCallback {
    public final BookCollectionPresenter presenter;
    public final String bookId;

    public BookCollectionAddCallback(BookCollectionPresenter presenter, String bookId) {
        this.presenter = presenter;
        this.bookId = bookId;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onSuccess(Object result) {
        // The cast is unchecked, so a result that is not an HttpResult fails here with
        // ClassCastException.
        HttpResult<String> rs = (HttpResult<String>) result;
        if (presenter.isViewAttached()) {
            if (rs.isSuccess()) {
                ((BookCollectionContract.IBookCollectionView) presenter.view).showDeleteCollectionStatus();
                // The view has already been updated before the event is built and sent.
                BookLibraryRemoveEvent event = new BookLibraryRemoveEvent();
                event.bookId = bookId;
                event.send();
            } else {
                ((BookCollectionContract.IBookCollectionView) presenter.view).showError(rs.getMessage());
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        if (presenter.isViewAttached()) {
            ((BookCollectionContract.IBookCollectionView) presenter.view).showError(message);
        }
    }

}
