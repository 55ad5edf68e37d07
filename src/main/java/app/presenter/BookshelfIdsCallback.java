/*
 * Handles the reply to a bookshelf delete made with a parameter map. While BookshelfPresenter's
 * view is attached, success shows the delete status and sends one BookLibraryRemoveEvent for each
 * id in "bookshelf_ids". Failure shows a message.
 */
package app.presenter;

import app.net.RequestCallback;
import app.track.event.BookLibraryRemoveEvent;
import com.calvotia.read.model.book.BookshelfContract;
import com.calvotia.read.model.entity.HttpResult;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public final class BookshelfIdsCallback implements RequestCallback {
    public final BookshelfPresenter presenter;
    public final HashMap params;

    public BookshelfIdsCallback(BookshelfPresenter presenter, HashMap params) {
        this.presenter = presenter;
        this.params = params;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onSuccess(Object result) {
        HttpResult<String> rs = (HttpResult<String>) result;
        if (presenter.isViewAttached()) {
            if (rs.isSuccess()) {
                ((BookshelfContract.IBookshelfView) presenter.view).showDeleteBookshelfStatus();
                // A missing "bookshelf_ids" entry gives null, and the loop then throws; a
                // non-String element throws partway through the loop. The empty catch swallows
                // both, and events already sent stay sent. For example, with ids [a, 5], only the
                // event for a goes out.
                try {
                    List<String> bookIds = (List<String>) params.get("bookshelf_ids");
                    for (String bookId : bookIds) {
                        BookLibraryRemoveEvent event = new BookLibraryRemoveEvent();
                        event.bookId = bookId;
                        event.send();
                    }
                } catch (Exception e) {}
            } else {
                ((BookshelfContract.IBookshelfView) presenter.view).showError(rs.getMessage());
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        if (presenter.isViewAttached()) {
            ((BookshelfContract.IBookshelfView) presenter.view).showError(message);
        }
    }

}
