/*
 * Presenter shared by the four tag callbacks; each instance builds and holds its own
 * BookTagsModel.
 */
package app.presenter;

import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.book.BookTagsContract;
import com.calvotia.read.model.book.BookTagsModel;

public class BookTagsPresenter extends BasePresenter implements BookTagsContract.IBookTagsPresenter {
    public final BookTagsModel model = new BookTagsModel();

}
