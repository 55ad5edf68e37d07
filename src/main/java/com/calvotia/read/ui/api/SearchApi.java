/*
 * Retrofit service for search that emits each HttpResult-wrapped reply as an RxJava Observable:
 * two GET calls with no parameters fetch recommended tags and hot book categories, and a third
 * fetches books matching a keyword.
 */
package com.calvotia.read.ui.api;

import com.calvotia.read.model.entity.BookHotCategoryBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.RecommendTagBean;
import com.calvotia.read.model.entity.SearchBookInfoBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchApi {

    @GET("api/v1/search/recommend")
    Observable<HttpResult<List<RecommendTagBean>>> getRecommendTags();

    @GET("api/v1/search/hot")
    Observable<HttpResult<List<BookHotCategoryBean>>> getRecommendHotList();

    /**
     * The keyword is sent as the keyword query parameter, which Retrofit URL-encodes.
     */
    @GET("api/v1/search/novels")
    Observable<HttpResult<List<SearchBookInfoBean>>> searchBookInfo(@Query("keyword") String keyword);
}
