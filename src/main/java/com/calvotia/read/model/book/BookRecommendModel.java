package com.calvotia.read.model.book;

import com.calvotia.common.model.BaseModel;

import app.api.ApiConfig;
import app.api.BookApi;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.read.model.entity.BookRecommendBean;
import com.calvotia.read.model.entity.HttpResult;

/**
 * Model for book recommendations. It declares no methods of its own.
 */
public class BookRecommendModel extends BaseModel implements BookRecommendContract.IBookRecommendModel {

    private BookApi bookApi;

    /** The book recommended at a place of the app (the Discover tab asks for "bookstore"). */
    public final void fetch(String place, ResultCallback<HttpResult<BookRecommendBean>> callback) {
        subscribe(new ApiConfig().create(com.calvotia.read.net.BookApi.class).getBookRecommend(place), callback);
    }
}
