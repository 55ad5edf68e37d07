/*
 * Routes the recommendation response to BookstorePresenter.onRecommend. The subscription is handed
 * to the presenter, whose detach clears it.
 */
package callback;

import book.BookstorePresenter;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.read.model.entity.BookRecommendBean;
import com.calvotia.read.model.entity.HttpResult;

import io.reactivex.disposables.Disposable;

/** Hands a Discover presenter's answer back to it; kind 17 is the book recommendation. */
public final class PresenterCallback implements ResultCallback<HttpResult<BookRecommendBean>> {
    public final BookstorePresenter presenter;
    public final int kind;

    public PresenterCallback(BookstorePresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onSuccess(HttpResult<BookRecommendBean> result) {
        // An unsuccessful result is treated like a failure: null skips the pop-up but still
        // finishes the request step.
        presenter.onRecommend(result.isSuccess() ? result.getData() : null);
    }

    @Override
    public void onFail(int code, String msg) {
        // A network or HTTP failure takes the same null path, and its code and message are
        // dropped.
        presenter.onRecommend(null);
    }

    @Override
    public void onDisposable(Disposable d) {
        presenter.setDisposable(d);
    }
}
