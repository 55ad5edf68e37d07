/*
 * Presenter for the book-collection screen, holding one BookCollectionModel created with each
 * instance; its callbacks reach the view through it.
 */
package app.presenter;

import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.book.BookCollectionContract;
import com.calvotia.read.model.book.BookCollectionModel;

public class BookCollectionPresenter extends BasePresenter implements BookCollectionContract.IBookCollectionPresenter {
    public final BookCollectionModel model = new BookCollectionModel();

}
