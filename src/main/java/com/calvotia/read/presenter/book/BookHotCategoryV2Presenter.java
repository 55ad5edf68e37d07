/*
 * Loads a page of the v2 hot-category list for a channel and gives the view the bare list of
 * BookstoreV2DTO items. The reply data is already a List, so no wrapper object reaches the view.
 * Success is delivered only while the view is attached and the reply reports success. Other
 * outcomes go to onFail.
 */
package com.calvotia.read.presenter.book;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.book.BookHotCategoryV2Contract;
import com.calvotia.read.model.book.BookHotCategoryV2Model;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.calvotia.read.model.entity.HttpResult;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Describe: 热门分类书籍 v2 页面 Presenter
 */
public class BookHotCategoryV2Presenter extends BasePresenter<BookHotCategoryV2Contract.IBookHotCategoryV2View> implements BookHotCategoryV2Contract.IBookHotCategoryV2Presenter {

    /**
     * Assigned only in the constructor.
     */
    private BookHotCategoryV2Model model;

    public BookHotCategoryV2Presenter() {
        model = BookHotCategoryV2Model.newInstance();
    }

    @Override
    public void getBookHotCategoryListV2(String channelId, int page, int pageSize) {
        model.getBookHotCategoryListV2(channelId, page, pageSize, new ResultCallback<HttpResult<List<BookstoreV2Bean.BookstoreV2DTO>>>() {
            @Override
            public void onSuccess(HttpResult<List<BookstoreV2Bean.BookstoreV2DTO>> baseHttpResult) {
                if (isAttachView()) {
                    if (baseHttpResult.isSuccess()) {
                        // The list is forwarded as returned, with no null or empty check, so the
                        // view must handle both.
                        mView.getBookHotCategoryListV2(baseHttpResult.getData());
                    } else {
                        // An unsuccessful reply is reported with the server's code and message.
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
