/*
 * Declares one Retrofit GET request for a novel's details, keyed by path id with alias and
 * recommendation query parameters, returned as an RxJava Observable.
 */
package com.calvotia.read.model;

import com.calvotia.read.model.entity.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TestApi {
    @GET("api/v1/novels/{id}")
    Observable<HttpResult<String>> getBookDetailsInfo(@Path("id") String id,
                                                      @Query("alias_id") String aliasId,
                                                      @Query("with_recommend") int withRecommend);
}
