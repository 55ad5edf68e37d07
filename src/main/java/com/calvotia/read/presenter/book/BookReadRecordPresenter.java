/*
 * Loads a page of the user's reading history and passes only the item list to the view. page and
 * pageSize go to the model unchanged. A successful reply is unwrapped before delivery. An
 * unsuccessful reply or a transport failure reaches onFail, and results after the view detaches
 * are dropped.
 */
package com.calvotia.read.presenter.book;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.book.BookReadRecordContract;
import com.calvotia.read.model.book.BookReadRecordModel;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.BookReadRecordBean;
import com.calvotia.read.model.entity.HttpResult;

import io.reactivex.disposables.Disposable;

/**
 * Describe: 用户阅读记录页面 Presenter
 */
public class BookReadRecordPresenter extends BasePresenter<BookReadRecordContract.IBookReadRecordView> implements BookReadRecordContract.IBookReadRecordPresenter {

    /**
     * Assigned only in the constructor.
     */
    private BookReadRecordModel model;

    public BookReadRecordPresenter() {
        model = BookReadRecordModel.newInstance();
    }

    @Override
    public void getBookReadRecord(int page, int pageSize) {
        model.getBookReadRecord(page, pageSize, new ResultCallback<HttpResult<BaseRefreshBean<BookReadRecordBean>>>() {
            @Override
            public void onSuccess(HttpResult<BaseRefreshBean<BookReadRecordBean>> baseHttpResult) {
                if (isAttachView()) {
                    if (baseHttpResult.isSuccess()) {
                        // Only getList is passed on, so any other fields of the paged wrapper are
                        // dropped. This requires getData to be non-null on success, since getList
                        // is called on it directly.
                        mView.getBookReadRecord(baseHttpResult.getData().getList());
                    } else {
                        // Server-side failure is reported with the reply's own code and message.
                        mView.onFail(baseHttpResult.getCode(), baseHttpResult.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int code, String error) {
                if (isAttachView()) {
                    mView.onFail(code, error);
                }
            }

            @Override
            public void onDisposable(Disposable d) {
                setDisposable(d);
            }
        });
    }
}
