/*
 * Presenter for the bookstore V2 contract; it owns one BookstoreV2Model and is the target of every
 * bookstore callback.
 */
package app.book;

import com.calvotia.read.model.store.BookstoreV2Contract;
import com.calvotia.read.model.store.BookstoreV2Model;
import com.calvotia.common.presenter.BasePresenter;

public class BookstoreV2Presenter extends BasePresenter
        implements BookstoreV2Contract.IBookstoreV2Presenter {

    public final BookstoreV2Model model = new BookstoreV2Model();
}
