/*
 * Requests the bookstore home data, capped by a limit, from BookstoreModel and hands a
 * BookstoreBean to the attached IBookstoreView. Replies reach the view only when isAttachView() is
 * true: a successful result goes to getBookstoreInfo, and any failure goes to onFail. The
 * request's Disposable goes to setDisposable.
 */
package com.calvotia.read.presenter.book;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.entity.BookstoreBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.store.BookstoreContract;
import com.calvotia.read.model.store.BookstoreModel;

import io.reactivex.disposables.Disposable;

public class BookstorePresenter extends BasePresenter<BookstoreContract.IBookstoreView> implements BookstoreContract.IBookstorePresenter {

    private final BookstoreModel model = BookstoreModel.newInstance();

    /**
     * The limit is passed to the model unchanged; this presenter neither checks it nor applies a
     * default.
     */
    @Override
    public void getBookstoreInfo(int limit) {
        model.getBookstoreInfo(limit, new ResultCallback<HttpResult<BookstoreBean>>() {
            @Override
            public void onSuccess(HttpResult<BookstoreBean> result) {
                // With no view attached, both successful and failed replies are dropped silently.
                if (isAttachView()) {
                    if (result.isSuccess()) {
                        mView.getBookstoreInfo(result.getData());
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
