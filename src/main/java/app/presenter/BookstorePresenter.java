/*
 * Presenter for the bookstore screen. BookstoreCallback reports into it, and each instance holds
 * its own BookstoreV2Model.
 */
package app.presenter;

import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.store.BookstoreV2Contract;
import com.calvotia.read.model.store.BookstoreV2Model;

public class BookstorePresenter extends BasePresenter implements BookstoreV2Contract.IBookstoreV2Presenter {
    public final BookstoreV2Model model = new BookstoreV2Model();

}
