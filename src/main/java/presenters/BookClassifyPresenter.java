package presenters;

import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.book.ClassifyContract;
import com.calvotia.read.model.book.ClassifyModel;

/** Presenter of the old genres tab: its model's category loads answer to the tab through it. */
public class BookClassifyPresenter extends BasePresenter<ClassifyContract.IClassifyView> {
    public ClassifyModel model;

    public BookClassifyPresenter(ClassifyContract.IClassifyView view) {
        attachView(view);
    }

    public void setModel(ClassifyModel model) {
        this.model = model;
        model.presenter = this;
    }
}
