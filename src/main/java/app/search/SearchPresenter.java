package app.search;

import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.search.SearchContract;
import com.calvotia.read.model.search.SearchModel;

import io.reactivex.disposables.Disposable;

/**
 * Presenter of the search page, the search tab and the results list: its callbacks hand the
 * model's replies to the view.
 */
public class SearchPresenter extends BasePresenter implements SearchContract.ISearchPresenter {

    public final SearchModel model = new SearchModel();

    public boolean isViewAttached() {
        return isAttachView();
    }

    public IBaseView getView() {
        return mView;
    }

    public void addDisposable(Disposable disposable) {
        setDisposable(disposable);
    }
}
