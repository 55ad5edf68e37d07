/*
 * Delivers a book-details result to BookDetailsPresenter's view. A successful HttpResult's data is
 * cast to BookDetailsBean and passed to showBookDetails. Transport failures and unsuccessful
 * results go to onFail with their code and message. All view calls are skipped once the view is
 * detached.
 */
package app.book;

import com.calvotia.read.model.book.BookDetailsContract;
import com.calvotia.read.model.entity.BookDetailsBean;
import com.calvotia.read.model.entity.HttpResult;
import io.reactivex.disposables.Disposable;
import com.calvotia.common.http.callback.ResultCallback;

public final class BookDetailsCallback implements ResultCallback {
    public final BookDetailsPresenter presenter;

    public BookDetailsCallback(BookDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFail(int code, String errMsg) {
        if (presenter.isViewAttached()) {
            ((BookDetailsContract.IBookDetailsView) presenter.view).onFail(code, errMsg);
        }
    }

    @Override
    public final void onDisposable(Disposable disposable) {
        presenter.addDisposable(disposable);
    }

    @Override
    public final void onSuccess(Object o) {
        // The cast comes before the attach check, so anything other than an HttpResult throws
        // ClassCastException even when no view is attached.
        HttpResult result = (HttpResult) o;
        if (presenter.isViewAttached()) {
            if (result.isSuccess()) {
                ((BookDetailsContract.IBookDetailsView) presenter.view).showBookDetails((BookDetailsBean) result.getData());
            } else {
                ((BookDetailsContract.IBookDetailsView) presenter.view).onFail(result.getCode(), result.getMessage());
            }
        }
    }
}
