package app.presenter;

import app.base.BasePresenter;
import com.calvotia.read.model.book.BookReadRecordContract;
import com.calvotia.read.model.book.BookReadRecordModel;

/**
 * The model field is final, so there is one model per presenter.
 */
public class BookReadRecordPresenter extends BasePresenter implements BookReadRecordContract.IBookReadRecordPresenter {
    public final BookReadRecordModel model = new BookReadRecordModel();

}
