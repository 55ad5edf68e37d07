package app.presenter;

import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.book.BookshelfContract;
import com.calvotia.read.model.book.BookshelfModel;

/**
 * The model field is final, so there is one model per presenter.
 */
public class BookshelfPresenter extends BasePresenter implements BookshelfContract.IBookshelfPresenter {
    public final BookshelfModel model = new BookshelfModel();

}
