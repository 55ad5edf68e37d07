/*
 * Declares the Retrofit endpoints for check-in, tasks, ad rewards, the lucky draw and read time,
 * each returning an RxJava Observable of HttpResult. signV2, getSignExtraReward, reportRewardAds,
 * finishAdTask and finishExtraAdTask all decode a RewardAdsReportBean, so callers handle their
 * rewards through one type. Task-specific calls put the task key in the {task} path segment,
 * except getH5Url, which sends it as a query parameter. Request bodies are raw RequestBody objects
 * built by callers, and some POSTs, such as requestAdSign and signV2, send no body at all.
 */
package com.calvotia.read.net;

import com.calvotia.read.model.entity.AdVideoSwitchBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.LuckyLotteryBean;
import com.calvotia.read.model.entity.LuckyLotteryResultBean;
import com.calvotia.read.model.entity.MissionsBean;
import com.calvotia.read.model.entity.ReadTimeBean;
import com.calvotia.read.model.entity.RewardAdsReportBean;
import com.calvotia.read.model.entity.SignBean;
import com.calvotia.read.model.entity.SignRecordBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 任务接口
 */
public interface TaskApi {


    /**
     * 获取签到配置信息
     */
    @GET("api/v1/user/sign/week")
    Observable<HttpResult<List<SignBean>>> getSignConfigInfo();


    /**
     * 观看广告签到
     */
    @POST("api/v1/user/check-in/watch-ad")
    Observable<HttpResult<String>> requestAdSign();

    /**
     * 签到
     */
    @POST("api/v1/user/sign")
    Observable<HttpResult<String>> sign(@Body RequestBody body);


    /**
     * 签到额外奖励
     */
    @POST("api/v1/user/check-in/reward")
    Observable<HttpResult<RewardAdsReportBean>> getSignExtraReward();

    /**
     * 获取签到记录
     */
    @POST("api/v1/user/check-in-records")
    Observable<HttpResult<SignRecordBean>> signRecordV2(@Body RequestBody body);

    /**
     * 签到v2
     */
    @POST("api/v1/user/check-in")
    Observable<HttpResult<RewardAdsReportBean>> signV2();

    /**
     * 获取任务列表
     */
    @GET("api/v2/tasks")
    Observable<HttpResult<MissionsBean>> getMissionsList();

    /**
     * 获取h5 任务的 URL
     */
    @GET("api/v2/tasks/h5-url")
    Observable<HttpResult<MissionsBean.DailyBean>> getH5Url(@Query("task") String task);

    /**
     * 获取广告视频按钮开关
     */
    @GET("api/v1/store/video-button")
    Observable<HttpResult<AdVideoSwitchBean>> isShowAdVideo();


    /**
     * 完成广告任务
     */
    @POST("api/v1/tasks/ads")
    Observable<HttpResult<RewardAdsReportBean>> reportRewardAds();

    /**
     * 任务v2
     *
     * @param task
     */
    @POST("api/v2/tasks/{task}/prize")
    Observable<HttpResult<RewardAdsReportBean>> finishAdTask(@Path("task") String task, @Body RequestBody body);

    /**
     * 任务v2
     *
     * @param task
     */
    @POST("api/v2/tasks/{task}/extra")
    Observable<HttpResult<RewardAdsReportBean>> finishExtraAdTask(@Path("task") String task);

    /**
     * 获取抽奖模型信息
     */
    @GET("api/v1/tasks/lucky-draw/prize")
    Observable<HttpResult<LuckyLotteryBean>> requestLuckyLottery();

    /**
     * Unlike requestLuckyLottery, which GETs the prize model from the prize sub-path, this POSTs a
     * caller-built body to lucky-draw itself and decodes a LuckyLotteryResultBean.
     */
    @POST("api/v1/tasks/lucky-draw")
    Observable<HttpResult<LuckyLotteryResultBean>> finishLuckyResult(@Body RequestBody body);

    /**
     * 获取阅读时间
     */
    @GET("api/v1/user/read-time")
    Observable<HttpResult<ReadTimeBean>> getReadTime();
}
