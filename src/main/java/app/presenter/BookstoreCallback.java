/*
 * Handles bookstore replies for one BookstorePresenter request, keyed by categoryId. The value -1
 * selects the banner request, and any other value selects a category page. Each outcome reaches
 * the view only while the view is attached.
 */
package app.presenter;

import app.net.RequestCallback;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.store.BookstoreV2Contract;
import io.reactivex.disposables.Disposable;

import java.util.List;

public final class BookstoreCallback implements RequestCallback {
    public final BookstorePresenter presenter;
    /**
     * Fixed at construction, so each request needs its own callback.
     */
    public final int categoryId;

    public BookstoreCallback(BookstorePresenter presenter, int categoryId) {
        this.presenter = presenter;
        this.categoryId = categoryId;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onSuccess(Object result) {
        HttpResult rs = (HttpResult) result;
        if (presenter.isViewAttached()) {
            if (rs.isSuccess()) {
                // -1 stands for the banner request
                if (categoryId == -1) {
                    ((BookstoreV2Contract.IBookstoreV2View) presenter.view).showBanners((List) rs.getData());
                } else {
                    ((BookstoreV2Contract.IBookstoreV2View) presenter.view).showBooks(categoryId, (List) rs.getData());
                }
            } else {
                // A failed category page gets onPageChanged(categoryId) with no message; only the
                // banner request shows the error text. For example, categoryId 3 failing calls
                // onPageChanged(3).
                if (categoryId == -1) {
                    ((BookstoreV2Contract.IBookstoreV2View) presenter.view).showError(rs.getMessage());
                } else {
                    ((BookstoreV2Contract.IBookstoreV2View) presenter.view).onPageChanged(categoryId);
                }
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        if (presenter.isViewAttached()) {
            // Transport errors split the same way as failed replies, and the code argument is
            // unused.
            if (categoryId == -1) {
                ((BookstoreV2Contract.IBookstoreV2View) presenter.view).showError(message);
            } else {
                ((BookstoreV2Contract.IBookstoreV2View) presenter.view).onPageChanged(categoryId);
            }
        }
    }

}
