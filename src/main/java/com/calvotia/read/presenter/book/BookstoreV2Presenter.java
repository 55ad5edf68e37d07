/*
 * Fetches the second-version bookstore layout for a channel from BookstoreV2Model and hands the
 * view a List of BookstoreV2Bean. Every callback checks isAttachView() before touching mView.
 * Server-reported failures and transport failures both end in the view's onFail, and the
 * subscription is passed to setDisposable.
 */
package com.calvotia.read.presenter.book;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.store.BookstoreV2Contract;
import com.calvotia.read.model.store.BookstoreV2Model;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class BookstoreV2Presenter extends BasePresenter<BookstoreV2Contract.IBookstoreV2View>
        implements BookstoreV2Contract.IBookstoreV2Presenter {

    private BookstoreV2Model model = BookstoreV2Model.newInstance();

    /**
     * Both limit and channel are forwarded to the model as given; the presenter does not interpret
     * the channel string.
     */
    @Override
    public void getBookstoreV2Info(int limit, String channel) {
        model.getBookstoreV2Info(limit, channel, new ResultCallback<HttpResult<List<BookstoreV2Bean>>>() {
            @Override
            public void onSuccess(HttpResult<List<BookstoreV2Bean>> result) {
                if (isAttachView()) {
                    if (result.isSuccess()) {
                        // The list from getData() goes to the view as is, so the view must cope
                        // with an empty list, or a null one if the server sends no data.
                        mView.getBookstoreV2Info(result.getData());
                    } else {
                        mView.onFail(result.getCode(), result.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int code, String errMsg) {
                if (isAttachView()) {
                    mView.onFail(code, errMsg);
                }
            }

            @Override
            public void onDisposable(Disposable disposable) {
                setDisposable(disposable);
            }
        });
    }
}
