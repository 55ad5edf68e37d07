package com.calvotia.read.net;

import com.calvotia.read.model.db.QuestionsBean;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.CoinsRecordsBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.UnlockChapterRecordBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The Me page's record lists, feedback form and redeem code (the models build it on
 * HttpRequestManager). The unlock records use the user-flow path the current API names; the other
 * paths follow the same naming, their own paths are not in the tree.
 */
public interface MeApi {

    /**
     * 金币记录
     */
    @GET("api/v1/user/flows/coins")
    Observable<HttpResult<BaseRefreshBean<CoinsRecordsBean>>> getCoinsRecords(@Query("page") int page, @Query("per_page") int perPage);

    /**
     * 解锁章节记录
     */
    @GET("api/v2/user/flows/unlock-chapters")
    Observable<HttpResult<BaseRefreshBean<UnlockChapterRecordBean>>> getUnlockChapterRecords(@Query("page") int page, @Query("per_page") int perPage);

    /**
     * 反馈问题列表
     */
    @GET("api/v1/feedback/questions")
    Observable<HttpResult<List<QuestionsBean>>> getQuestionsList();

    /**
     * 提交反馈
     */
    @POST("api/v1/feedback")
    Observable<HttpResult<String>> submitFeedbackData(@Body RequestBody body);

    /**
     * 兑换码
     */
    @POST("api/v1/redeem-codes")
    Observable<HttpResult<String>> redeemCode(@Body RequestBody body);
}
