/*
 * Routes the unlock-status reply for a chapter from the model's request to the presenter's view,
 * cast to the chapter contract's view type. A successful reply's data reaches showUnlockStatus as
 * a ChapterUnlockStatusBean. The disposable passed to onDisposable is given to the presenter's
 * addDisposable.
 */
package app.chapter;

import com.calvotia.read.model.book.BookChapterContract;
import com.calvotia.read.model.entity.ChapterUnlockStatusBean;
import com.calvotia.read.model.entity.HttpResult;
import io.reactivex.disposables.Disposable;
import com.calvotia.common.http.callback.ResultCallback;

/**
 * Passes the unlock-status reply to the view; a failed reply goes to onFail.
 */
public final class UnlockStatusObserver implements ResultCallback {
    /**
     * Every callback dereferences this presenter, so it must not be null.
     */
    public final BookChapterPresenter presenter;

    public UnlockStatusObserver(BookChapterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFail(int code, String errMsg) {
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
        HttpResult result = (HttpResult) o;
        // Once the view is detached, the reply is ignored in both the success and the failure
        // case.
        if (presenter.isViewAttached()) {
            // A reply that arrives but carries a failure is passed to onFail with its own code and
            // message.
            if (result.isSuccess()) {
                ((BookChapterContract.IBookChapterView) presenter.view).showUnlockStatus((ChapterUnlockStatusBean) result.getData());
            } else {
                ((BookChapterContract.IBookChapterView) presenter.view).onFail(result.getCode(), result.getMessage());
            }
        }
    }
}
