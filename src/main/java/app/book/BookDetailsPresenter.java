/*
 * Presenter for the book-details contract; it owns one BookDetailsModel, and its view and
 * disposables come from its supertypes, as its callback uses them.
 */
package app.book;

import com.calvotia.read.model.book.BookDetailsContract;
import com.calvotia.read.model.book.BookDetailsModel;
import com.calvotia.common.presenter.BasePresenter;

public class BookDetailsPresenter extends BasePresenter
        implements BookDetailsContract.IBookDetailsPresenter {

    public final BookDetailsModel model = new BookDetailsModel();
}
