/*
 * Presenter for the book-tags contract; it owns one BookTagsModel, and the tags callback reaches
 * its view through it.
 */
package app.book;

import com.calvotia.read.model.book.BookTagsContract;
import com.calvotia.read.model.book.BookTagsModel;
import com.calvotia.common.presenter.BasePresenter;

public class BookTagsPresenter extends BasePresenter
        implements BookTagsContract.IBookTagsPresenter {

    public final BookTagsModel model = new BookTagsModel();
}
