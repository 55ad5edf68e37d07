package app.chapter;

import com.calvotia.read.model.book.BookChapterContract;
import com.calvotia.read.model.book.BookChapterModel;
import com.calvotia.common.presenter.BasePresenter;

/**
 * Presenter of the chapter list. Its observers hand the model's replies to the view.
 */
public class BookChapterPresenter extends BasePresenter
        implements BookChapterContract.IBookChapterPresenter {

    public final BookChapterModel model = new BookChapterModel();
}
