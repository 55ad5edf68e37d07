/*
 * Fetches books filtered by tag and passes each page of results to the attached IBookTagsView,
 * using BookTagsModel for the network calls. Four entry points differ by endpoint, tag form (a tag
 * string or a numeric tag id) and result type, but all handle the reply the same way. A successful
 * HttpResult hands its data to the view. A failed HttpResult, or a transport failure reported
 * through onFail, reaches the view's onFail. Every callback checks isAttachView() first, so a
 * reply that arrives after the view is gone is dropped, and each request's Disposable is handed to
 * BasePresenter through setDisposable.
 */
package com.calvotia.read.presenter.book;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.book.BookTagsContract;
import com.calvotia.read.model.book.BookTagsModel;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.TagsBookBean;

import io.reactivex.disposables.Disposable;

public class BookTagsPresenter extends BasePresenter<BookTagsContract.IBookTagsView> implements BookTagsContract.IBookTagsPresenter {

    /**
     * One model instance, from BookTagsModel.newInstance(), serves every request this presenter
     * issues.
     */
    private final BookTagsModel model = BookTagsModel.newInstance();

    /**
     * Looks up books by a tag string, for the page and page size given, and delivers a
     * BaseRefreshBean of TagsBookBean to the view's getBookByTags.
     */
    @Override
    public void getBookByTags(int page, int pageSize, String tags) {
        model.getBookByTags(page, pageSize, tags, new ResultCallback<HttpResult<BaseRefreshBean<TagsBookBean>>>() {
            @Override
            public void onSuccess(HttpResult<BaseRefreshBean<TagsBookBean>> result) {
                // The view check comes before reading the result, so neither the success branch
                // nor the error branch runs once isAttachView() is false.
                if (isAttachView()) {
                    if (result.isSuccess()) {
                        mView.getBookByTags(result.getData());
                    } else {
                        // A reply that arrived but reports failure is sent to the same onFail as a
                        // transport error, using the server's code and message.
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
                // Giving the subscription to the base class lets BasePresenter keep track of the
                // in-flight request.
                setDisposable(disposable);
            }
        });
    }

    /**
     * Same as the string overload, but the tag is given as an int id; results go to the same view
     * method, getBookByTags.
     */
    @Override
    public void getBookByTags(int page, int pageSize, int tagId) {
        model.getBookByTags(page, pageSize, tagId, new ResultCallback<HttpResult<BaseRefreshBean<TagsBookBean>>>() {
            @Override
            public void onSuccess(HttpResult<BaseRefreshBean<TagsBookBean>> result) {
                if (isAttachView()) {
                    if (result.isSuccess()) {
                        mView.getBookByTags(result.getData());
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

    /**
     * The argument order differs from the first two overloads: tags come first, then page and
     * pageSize.
     */
    @Override
    public void getBookByTagsV2(String tags, int page, int pageSize) {
        model.getBookByTagsV2(tags, page, pageSize, new ResultCallback<HttpResult<BaseRefreshBean<BookstoreV2Bean.BookstoreV2DTO>>>() {
            @Override
            public void onSuccess(HttpResult<BaseRefreshBean<BookstoreV2Bean.BookstoreV2DTO>> result) {
                if (isAttachView()) {
                    if (result.isSuccess()) {
                        // V2 pages hold BookstoreV2Bean.BookstoreV2DTO items and go to
                        // getBookByTagsV2, not getBookByTags.
                        mView.getBookByTagsV2(result.getData());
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

    /**
     * Calls the model's getBooksByTagsV21 endpoint but returns TagsBookBean pages, like the first
     * two methods.
     */
    @Override
    public void getBooksByTagsV21(String tags, int page, int pageSize) {
        model.getBooksByTagsV21(tags, page, pageSize, new ResultCallback<HttpResult<BaseRefreshBean<TagsBookBean>>>() {
            @Override
            public void onSuccess(HttpResult<BaseRefreshBean<TagsBookBean>> result) {
                if (isAttachView()) {
                    if (result.isSuccess()) {
                        // The result goes to getBookByTags, so the view cannot tell this reply
                        // apart from one produced by the first two methods.
                        mView.getBookByTags(result.getData());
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
