/*
 * Handles the reply to a collection request made with a parameter map. The subscription goes to
 * the presenter, and nothing reaches the view unless it is attached. A successful reply shows the
 * collection and reports a BookLibraryAddEvent; a failed reply or a transport error shows a
 * message.
 */
package app.presenter;

import app.net.RequestCallback;
import app.track.event.BookLibraryAddEvent;
import com.calvotia.read.model.book.BookCollectionContract;
import com.calvotia.read.model.entity.HttpResult;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public final class BookCollectionCallback implements RequestCallback {
    public final BookCollectionPresenter presenter;
    /**
     * Request parameters; onSuccess reads only the "novel_id" entry.
     */
    public final HashMap params;

    public BookCollectionCallback(BookCollectionPresenter presenter, HashMap params) {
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
                ((BookCollectionContract.IBookCollectionView) presenter.view).showBookCollection();
                // A missing "novel_id" makes get return null and toString throw. The empty catch
                // swallows that, so the view is still updated but no event is sent.
                try {
                    String bookId = params.get("novel_id").toString();
                    BookLibraryAddEvent event = new BookLibraryAddEvent();
                    event.bookId = bookId;
                    event.send();
                } catch (Exception e) {}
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
