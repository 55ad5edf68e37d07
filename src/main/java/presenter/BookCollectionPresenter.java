package presenter;

import com.calvotia.common.presenter.MultiplePresenter;
import com.calvotia.common.view.IBaseView;

/** The other versions' name for {@link MultiplePresenter}: one screen's presenters together. */
public class BookCollectionPresenter extends MultiplePresenter<IBaseView> {

    public BookCollectionPresenter(IBaseView view) {
        super(view);
    }
}
