/*
 * Loads a page of hot-category content and hands the HotCategoryContentBean to the view. page and
 * pageSize reach the model unchanged. A successful reply while the view is attached delivers
 * getData. An unsuccessful reply or a transport failure is reported through the view's single
 * onFail.
 */
package com.calvotia.read.presenter.book;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.book.BookHotCategoryContract;
import com.calvotia.read.model.book.BookHotCategoryModel;
import com.calvotia.read.model.entity.HotCategoryContentBean;
import com.calvotia.read.model.entity.HttpResult;

import io.reactivex.disposables.Disposable;

/**
 * Describe: 热门分类书籍页面 Presenter
 */
public class BookHotCategoryPresenter extends BasePresenter<BookHotCategoryContract.IBookHotCategoryView> implements BookHotCategoryContract.IBookHotCategoryPresenter {

    private final BookHotCategoryModel model;

    public BookHotCategoryPresenter() {
        model = BookHotCategoryModel.newInstance();
    }

    @Override
    public void getBookHotCategoryList(int page, int pageSize) {
        model.getBookHotCategoryList(page, pageSize, new ResultCallback<HttpResult<HotCategoryContentBean>>() {
            @Override
            public void onSuccess(HttpResult<HotCategoryContentBean> baseHttpResult) {
                if (isAttachView()) {
                    if (baseHttpResult.isSuccess()) {
                        // The bean is passed on without a null check, so the view must cope with
                        // whatever data the reply carried.
                        mView.getBookHotCategoryList(baseHttpResult.getData());
                    } else {
                        // Server-side rejections use the reply's code and message, the same onFail
                        // signature as network errors.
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
