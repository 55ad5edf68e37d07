/*
 * Presenter for the book-details screen that owns one BookDetailsModel, built when the presenter
 * is constructed.
 */
package app.presenter;

import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.book.BookDetailsContract;
import com.calvotia.read.model.book.BookDetailsModel;

public class BookDetailsPresenter extends BasePresenter implements BookDetailsContract.IBookDetailsPresenter {
    public final BookDetailsModel model = new BookDetailsModel();

}
