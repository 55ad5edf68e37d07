/*
 * Routes a reading-record reply to BookReadRecordPresenter's view. While the view is attached,
 * success casts the data to BaseRefreshBean for showReadRecords, and a failed reply or a transport
 * error shows a message instead.
 */
package app.presenter;

import app.net.RequestCallback;
import com.calvotia.read.model.book.BookReadRecordContract;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.HttpResult;
import io.reactivex.disposables.Disposable;

public final class BookReadRecordCallback implements RequestCallback {
    public final BookReadRecordPresenter presenter;

    public BookReadRecordCallback(BookReadRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onSuccess(Object result) {
        // HttpResult is used raw, so the data type is checked only by the cast below. That cast
        // throws ClassCastException for anything other than a BaseRefreshBean or null.
        HttpResult rs = (HttpResult) result;
        if (presenter.isViewAttached()) {
            if (rs.isSuccess()) {
                ((BookReadRecordContract.IBookReadRecordView) presenter.view).showReadRecords((BaseRefreshBean) rs.getData());
            } else {
                ((BookReadRecordContract.IBookReadRecordView) presenter.view).showError(rs.getMessage());
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        if (presenter.isViewAttached()) {
            ((BookReadRecordContract.IBookReadRecordView) presenter.view).showError(message);
        }
    }

}
