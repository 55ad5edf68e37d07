/*
 * Declares Retrofit endpoints for promotional activity data; each method returns an RxJava
 * Observable whose HttpResult wraps the decoded payload, so no request is made until a caller
 * subscribes.
 */
package com.calvotia.read.net;

import com.calvotia.read.model.entity.ActivityBannerBean;
import com.calvotia.read.model.entity.ActivityInfoBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.NewUserActivityInfoBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Both getActivityInfo overloads hit the same temporary-activity path, and the second only adds
 * novel_id to the query; the banner call filters by a page_source string instead of a page number.
 */
public interface ActivityApi {

    /**
     * 获取活动信息
     */
    @GET("api/v1/temporary-activity")
    Observable<HttpResult<ActivityInfoBean>> getActivityInfo(@Query("page") int page);

    /**
     * 获取活动信息
     */
    @GET("api/v1/temporary-activity")
    Observable<HttpResult<ActivityInfoBean>> getActivityInfo(@Query("page") int page, @Query("novel_id") String novelId);

    /**
     * Banner activity new
     */
    @GET("api/v1/activity")
    Observable<HttpResult<NewUserActivityInfoBean>> getNewUserActivity(@Query("page") int page);

    /**
     * 获取 banner 活动信息
     */
    @GET("api/v1/activity/benefits")
    Observable<HttpResult<List<ActivityBannerBean>>> getActivityBannerInfo(@Query("page_source") String pageSource);
}
