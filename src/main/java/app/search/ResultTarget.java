/*
 * Hands the search request's subscription to the presenter and delivers results to the view only
 * while it is attached. A reply that is not successful reaches the view's onFail with that reply's
 * code and message, just like a request failure.
 */
package app.search;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.search.SearchContract;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Passes the books found for a keyword to the view; a failed reply goes to onFail.
 */
public final class ResultTarget implements ResultCallback {
    public final SearchPresenter presenter;

    public ResultTarget(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFail(int code, String errMsg) {
        // When the view is detached, the failure is dropped.
        if (presenter.isViewAttached()) {
            ((SearchContract.ISearchView) presenter.getView()).onFail(code, errMsg);
        }
    }

    @Override
    public final void onDisposable(Disposable disposable) {
        // The presenter holds the subscription, so it can dispose it alongside its other requests.
        presenter.addDisposable(disposable);
    }

    @Override
    public final void onSuccess(Object o) {
        // The cast runs before the attachment check, so a reply of another type throws even when
        // no view is attached.
        HttpResult result = (HttpResult) o;
        if (presenter.isViewAttached()) {
            // The data is passed on as a raw List, with no check of its element type.
            if (result.isSuccess()) {
                ((SearchContract.ISearchView) presenter.getView()).showSearchResults((List) result.getData());
            } else {
                ((SearchContract.ISearchView) presenter.getView()).onFail(result.getCode(), result.getMessage());
            }
        }
    }
}
