/*
 * Loads one page of books for a category and gives the paged result to the view. The callback
 * delivers getData only when the reply reports success and the view is still attached. Server-side
 * failures and transport failures both reach the view's onFail.
 */
package com.calvotia.read.presenter.book;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.book.BookClassifyContract;
import com.calvotia.read.model.book.BookClassifyModel;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.ClassifyBookInfoBean;
import com.calvotia.read.model.entity.HttpResult;

import io.reactivex.disposables.Disposable;

/**
 * Describe: 分类书籍页面 Presenter
 */
public class BookClassifyPresenter extends BasePresenter<BookClassifyContract.IBookClassifyView> implements BookClassifyContract.IBookClassifyPresenter {

    private final BookClassifyModel model;

    public BookClassifyPresenter() {
        model = BookClassifyModel.newInstance();
    }

    @Override
    public void getClassifyBookList(String categoryId, int page, int pageSize) {
        model.getClassifyBookList(categoryId, page, pageSize, new ResultCallback<HttpResult<BaseRefreshBean<ClassifyBookInfoBean>>>() {
            @Override
            public void onSuccess(HttpResult<BaseRefreshBean<ClassifyBookInfoBean>> baseHttpResult) {
                if (isAttachView()) {
                    if (baseHttpResult.isSuccess()) {
                        // The whole BaseRefreshBean wrapper is passed, not its unwrapped list as
                        // the read record presenter does.
                        mView.getClassifyBookList(baseHttpResult.getData());
                    } else {
                        // A reply that arrived but is marked unsuccessful goes to the same onFail
                        // as a network error, using the server's code and message.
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
