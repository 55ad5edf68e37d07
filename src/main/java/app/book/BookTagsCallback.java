package app.book;

import com.calvotia.read.model.book.BookTagsContract;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.HttpResult;
import io.reactivex.disposables.Disposable;
import net.EventCallback;

/**
 * Delivers tag data to the view as a BaseRefreshBean.
 */
public final class BookTagsCallback implements EventCallback {
    public final BookTagsPresenter presenter;

    public BookTagsCallback(BookTagsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(int code, String errMsg) {
        if (presenter.isViewAttached()) {
            ((BookTagsContract.IBookTagsView) presenter.view).onFail(errMsg);
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        presenter.addDisposable(disposable);
    }

    @Override
    public final void onSuccess(Object o) {
        HttpResult result = (HttpResult) o;
        if (presenter.isViewAttached()) {
            // A null payload is passed to showTags as null. Any other type fails the cast.
            if (result.isSuccess()) {
                ((BookTagsContract.IBookTagsView) presenter.view).showTags((BaseRefreshBean) result.getData());
            } else {
                ((BookTagsContract.IBookTagsView) presenter.view).onFail(result.getMessage());
            }
        }
    }
}
