/*
 * Presenter for the reading-record screen; each instance builds and holds its own
 * BookReadRecordModel.
 */
package app.presenter;

import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.book.BookReadRecordContract;
import com.calvotia.read.model.book.BookReadRecordModel;

public class BookReadRecordPresenter extends BasePresenter implements BookReadRecordContract.IBookReadRecordPresenter {
    public final BookReadRecordModel model = new BookReadRecordModel();

}
