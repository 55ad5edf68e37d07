/*
 * Presenter for the hot-category screen; its constructor creates a BookHotCategoryV2Model but
 * keeps no reference to it.
 */
package app.presenter;

import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.book.BookHotCategoryV2Contract;
import com.calvotia.read.model.book.BookHotCategoryV2Model;

public class BookHotCategoryPresenter extends BasePresenter implements BookHotCategoryV2Contract.IBookHotCategoryV2Presenter {
    public BookHotCategoryPresenter() {
        new BookHotCategoryV2Model();
    }

}
