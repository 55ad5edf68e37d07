package com.calvotia.read.net;

import com.calvotia.read.model.db.QuestionsBean;
import com.calvotia.read.model.entity.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The account API of the older MVP screens (redemption code, feedback, records, recharge).
 */
public interface MeApi {

    /**
     * Redeems a code; data is the message to show.
     */
    @POST("api/v1/user/redeem-code")
    Observable<HttpResult<String>> redeemCode(@Body RequestBody body);

    /**
     * The question categories of the feedback form.
     */
    @GET("api/v1/feedback/questions")
    Observable<HttpResult<List<QuestionsBean>>> getQuestionsList();

    /**
     * Sends the feedback form.
     */
    @POST("api/v1/feedback")
    Observable<HttpResult<String>> submitFeedbackData(@Body RequestBody body);
}
