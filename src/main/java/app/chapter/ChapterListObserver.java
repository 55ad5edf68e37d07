/*
 * Forwards the result of the chapter unlock-status request to the presenter's view, cast to the
 * chapter contract's view type. A transport error and a reply whose isSuccess is false both reach
 * the view's onFail. A successful reply's data goes to showUnlockStatus. The presenter keeps the
 * subscription through addDisposable.
 */
package app.chapter;

import com.calvotia.read.model.book.BookChapterContract;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.HttpResult;
import io.reactivex.disposables.Disposable;
import com.calvotia.common.http.callback.ResultCallback;

/**
 * Passes one page of chapters to the view; a failed reply goes to onFail.
 */
public final class ChapterListObserver implements ResultCallback {
    public final BookChapterPresenter presenter;

    public ChapterListObserver(BookChapterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFail(int code, String errMsg) {
        // When the view is detached, the error is dropped rather than delivered.
        if (presenter.isViewAttached()) {
            ((BookChapterContract.IBookChapterView) presenter.view).onFail(code, errMsg);
        }
    }

    @Override
    public final void onDisposable(Disposable disposable) {
        presenter.addDisposable(disposable);
    }

    @Override
    public final void onSuccess(Object o) {
        // A value that is not an HttpResult makes this cast throw ClassCastException.
        HttpResult result = (HttpResult) o;
        if (presenter.isViewAttached()) {
            // A reply that arrives but reports failure is passed on with its own code and message.
            if (result.isSuccess()) {
                ((BookChapterContract.IBookChapterView) presenter.view).showChapters((BaseRefreshBean) result.getData());
            } else {
                ((BookChapterContract.IBookChapterView) presenter.view).onFail(result.getCode(), result.getMessage());
            }
        }
    }
}
