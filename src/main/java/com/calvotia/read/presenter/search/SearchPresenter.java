/*
 * Loads the search screen's recommended tags, its hot-category book list and keyword search
 * results from SearchModel, and forwards each to the attached search view. All three methods
 * follow the same callback pattern. A successful HttpResult sends its data to the matching view
 * method. A failed result or a transport error goes to the view's onFail. Each subscription is
 * handed to the base presenter through setDisposable.
 */
package com.calvotia.read.presenter.search;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.entity.BookHotCategoryBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.RecommendTagBean;
import com.calvotia.read.model.entity.SearchBookInfoBean;
import com.calvotia.read.model.search.SearchContract;
import com.calvotia.read.model.search.SearchModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SearchPresenter extends BasePresenter<SearchContract.ISearchView> implements SearchContract.ISearchPresenter {

    /**
     * Obtained once from SearchModel.newInstance() in the constructor and used for every request.
     */
    private final SearchModel model;

    public SearchPresenter() {
        this.model = SearchModel.newInstance();
    }

    @Override
    public void getRecommendTags() {
        model.getRecommendTags(new ResultCallback<HttpResult<List<RecommendTagBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<RecommendTagBean>> result) {
                // A response arriving after the view detaches is dropped, so no view method is
                // called on a detached view.
                if (isAttachView()){
                    if (result.isSuccess()) {
                        // The data list goes to the view exactly as received; the presenter adds
                        // no null or empty check.
                        mView.getRecommendTags(result.getData());
                    }else {
                        // An unsuccessful result reuses the same onFail path as a network error,
                        // so the view cannot tell the two apart by method.
                        mView.onFail(result.getCode(), result.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                // Transport-level failures pass through their code and message unchanged.
                if (isAttachView()){
                    mView.onFail(code, message);
                }
            }

            @Override
            public void onDisposable(Disposable d) {
                setDisposable(d);
            }
        });
    }

    @Override
    public void getRecommendHotList() {
        model.getRecommendHotList(new ResultCallback<HttpResult<List<BookHotCategoryBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<BookHotCategoryBean>> result) {
                if (isAttachView()){
                    if (result.isSuccess()) {
                        mView.getRecommendHotList(result.getData());
                    }else {
                        mView.onFail(result.getCode(), result.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (isAttachView()){
                    mView.onFail(code, message);
                }
            }

            @Override
            public void onDisposable(Disposable d) {
                setDisposable(d);
            }
        });
    }

    @Override
    public void searchBookInfo(String query) {
        // The query string is passed to the model as given, with no trimming or empty check here,
        // and the matching books are forwarded to searchBookInfo.
        model.searchBookInfo(query, new ResultCallback<HttpResult<List<SearchBookInfoBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<SearchBookInfoBean>> result) {
                if (isAttachView()){
                    if (result.isSuccess()) {
                        mView.searchBookInfo(result.getData());
                    }else {
                        mView.onFail(result.getCode(), result.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (isAttachView()){
                    mView.onFail(code, message);
                }
            }

            @Override
            public void onDisposable(Disposable d) {
                setDisposable(d);
            }
        });
    }
}
