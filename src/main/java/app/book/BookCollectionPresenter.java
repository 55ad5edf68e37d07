/*
 * Presenter for the book-collection contract; each instance owns one BookCollectionModel and is
 * the shared target of both collection callbacks.
 */
package app.book;

import com.calvotia.read.model.book.BookCollectionContract;
import com.calvotia.read.model.book.BookCollectionModel;
import com.calvotia.common.presenter.BasePresenter;

public class BookCollectionPresenter extends BasePresenter
        implements BookCollectionContract.IBookCollectionPresenter {

    public final BookCollectionModel model = new BookCollectionModel();
}
