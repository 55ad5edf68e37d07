/*
 * Routes one bookstore V2 result to the presenter's view, with the type field choosing the path.
 * For type -1, data goes to showBannerList and errors go to onFail. For any other type, data goes
 * to showBookList and errors go to showLoadError with that type. All output is skipped once the
 * view detaches.
 */
package app.book;

import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.store.BookstoreV2Contract;
import io.reactivex.disposables.Disposable;
import com.calvotia.common.http.callback.ResultCallback;

import java.util.List;

public final class BookstoreV2Callback implements ResultCallback {
    public final BookstoreV2Presenter presenter;

    /**
     * Example: type 2 with a failed result calls showLoadError(2) and drops the server message,
     * while type -1 passes the code and message to onFail.
     */
    public final int type;

    public BookstoreV2Callback(BookstoreV2Presenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public final void onFail(int code, String errMsg) {
        if (presenter.isViewAttached()) {
            if (type == -1) {
                ((BookstoreV2Contract.IBookstoreV2View) presenter.view).onFail(code, errMsg);
            } else {
                ((BookstoreV2Contract.IBookstoreV2View) presenter.view).showLoadError(type);
            }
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
            if (result.isSuccess()) {
                if (type == -1) {
                    ((BookstoreV2Contract.IBookstoreV2View) presenter.view).showBannerList((List) result.getData());
                } else {
                    ((BookstoreV2Contract.IBookstoreV2View) presenter.view).showBookList(type, (List) result.getData());
                }
            } else {
                if (type == -1) {
                    ((BookstoreV2Contract.IBookstoreV2View) presenter.view).onFail(result.getCode(), result.getMessage());
                } else {
                    ((BookstoreV2Contract.IBookstoreV2View) presenter.view).showLoadError(type);
                }
            }
        }
    }
}
