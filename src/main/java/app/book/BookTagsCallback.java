/*
 * Hands a tag request's result to BookTagsPresenter's view. On success the data is cast to
 * BaseRefreshBean for showTags; otherwise the code and message go to onFail. Nothing reaches a
 * detached view, and the request's Disposable is added to the presenter.
 */
package app.book;

import com.calvotia.read.model.book.BookTagsContract;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.HttpResult;
import io.reactivex.disposables.Disposable;
import com.calvotia.common.http.callback.ResultCallback;

public final class BookTagsCallback implements ResultCallback {
    public final BookTagsPresenter presenter;

    public BookTagsCallback(BookTagsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFail(int code, String errMsg) {
        if (presenter.isViewAttached()) {
            ((BookTagsContract.IBookTagsView) presenter.view).onFail(code, errMsg);
        }
    }

    @Override
    public final void onDisposable(Disposable disposable) {
        presenter.addDisposable(disposable);
    }

    @Override
    public final void onSuccess(Object o) {
        HttpResult result = (HttpResult) o;
        if (presenter.isViewAttached()) {
            // isSuccess is checked before the cast, so a failed result's data is never cast to
            // BaseRefreshBean.
            if (result.isSuccess()) {
                ((BookTagsContract.IBookTagsView) presenter.view).showTags((BaseRefreshBean) result.getData());
            } else {
                ((BookTagsContract.IBookTagsView) presenter.view).onFail(result.getCode(), result.getMessage());
            }
        }
    }
}
