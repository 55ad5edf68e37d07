/*
 * Presenter for the book-report contract; it owns one BookReportModel and is shared by the
 * reason-list and submission callbacks.
 */
package app.book;

import com.calvotia.read.model.book.BookReportContract;
import com.calvotia.read.model.book.BookReportModel;
import com.calvotia.common.presenter.BasePresenter;

public class BookReportPresenter extends BasePresenter
        implements BookReportContract.IBookReportPresenter {

    public final BookReportModel model = new BookReportModel();
}
