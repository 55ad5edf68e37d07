/*
 * Fetches a book's details by novel id, source id and the crossHuan value, and forwards them to
 * the view. A successful reply delivers the BookDetailsBean. An unsuccessful reply or a transport
 * failure goes to onFail. Nothing is delivered once the view has detached.
 */
package com.calvotia.read.presenter.book;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.book.BookDetailsContract;
import com.calvotia.read.model.book.BookDetailsModel;
import com.calvotia.read.model.entity.BookDetailsBean;
import com.calvotia.read.model.entity.HttpResult;

import io.reactivex.disposables.Disposable;

/**
 * Describe: 书籍详情页面 Presenter
 */
public class BookDetailsPresenter extends BasePresenter<BookDetailsContract.IBookDetailsView> implements BookDetailsContract.IBookDetailsPresenter {

    private final BookDetailsModel model;

    public BookDetailsPresenter() {
        model = BookDetailsModel.newInstance();
    }

    /**
     * All three arguments are forwarded as given. This presenter applies no check or default to
     * them, and crossHuan's meaning is left to the model.
     */
    public void getDetailsBookInfo(String novelId, String sourceId, int crossHuan) {
        model.getDetailsBookInfo(novelId, sourceId, crossHuan, new ResultCallback<HttpResult<BookDetailsBean>>() {
            @Override
            public void onSuccess(HttpResult<BookDetailsBean> baseHttpResult) {
                if (isAttachView()) {
                    if (baseHttpResult.isSuccess()) {
                        mView.getDetailsBookInfo(baseHttpResult.getData());
                    } else {
                        // A reply marked unsuccessful is surfaced with the server's own code and
                        // message.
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
                // Registers the request's Disposable with the base presenter.
                setDisposable(d);
            }
        });
    }
}
