/*
 * Presenter for the report screen. Both report callbacks share it, and it holds one
 * BookReportModel per instance.
 */
package app.presenter;

import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.book.BookReportContract;
import com.calvotia.read.model.book.BookReportModel;

public class BookReportPresenter extends BasePresenter implements BookReportContract.IBookReportPresenter {
    public final BookReportModel model = new BookReportModel();

}
