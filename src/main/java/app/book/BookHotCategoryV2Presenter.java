/*
 * Presenter implementing the hot-category V2 contract; all its behaviour beyond construction comes
 * from BasePresenter and the contract interface.
 */
package app.book;

import com.calvotia.read.model.book.BookHotCategoryV2Contract;
import com.calvotia.read.model.book.BookHotCategoryV2Model;
import com.calvotia.common.presenter.BasePresenter;

public class BookHotCategoryV2Presenter extends BasePresenter
        implements BookHotCategoryV2Contract.IBookHotCategoryV2Presenter {

    public BookHotCategoryV2Presenter() {
        new BookHotCategoryV2Model();
    }
}
