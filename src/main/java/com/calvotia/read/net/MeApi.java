package com.calvotia.read.net;

import com.calvotia.read.model.db.QuestionsBean;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.BonusActivateBean;
import com.calvotia.read.model.entity.BonusTransactionBean;
import com.calvotia.read.model.entity.CoinsRecordsBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.NovelBean;
import com.calvotia.read.model.entity.ProductInfoBean;
import com.calvotia.read.model.entity.ProductInfoLimitedBean;
import com.calvotia.read.model.entity.RechargeNoticeBean;
import com.calvotia.read.model.entity.RechargeRecordBean;
import com.calvotia.read.model.entity.UnlockChapterRecordBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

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

    /**
     * 金币明细
     */
    @GET("api/v1/user/coins-records")
    Observable<HttpResult<BaseRefreshBean<CoinsRecordsBean>>> getCoinsRecords(@Query("page") int page, @Query("per_page") int perPage);

    /**
     * 解锁章节记录
     */
    @GET("api/v2/user/flows/unlock-chapters")
    Observable<HttpResult<BaseRefreshBean<UnlockChapterRecordBean>>> getUnlockChapterRecords(@Query("page") int page, @Query("per_page") int perPage);

    /**
     * 交易记录: 解锁章节
     */
    @GET("api/v2/user/flows/unlock-chapters")
    Observable<HttpResult<BaseRefreshBean<UnlockChapterRecordBean>>> getUnlockChapterRecord(@Query("page") int page, @Query("per_page") int perPage);

    /**
     * 交易记录: 获得的赠币
     */
    @GET("api/v1/user/bonus-records")
    Observable<HttpResult<BaseRefreshBean<BonusTransactionBean>>> getBonusTransactionRecord(@Query("page") int page, @Query("per_page") int perPage);

    /**
     * 交易记录: 充值
     */
    @GET("api/v2/orders/records")
    Observable<HttpResult<BaseRefreshBean<RechargeRecordBean>>> getRechargeRecord(@Query("page") int page, @Query("per_page") int perPage);

    /**
     * 激活赠币
     */
    @POST("api/v1/user/bonus-records/{id}/activate")
    Observable<HttpResult<BonusActivateBean>> activateBonus(@Path("id") String id);

    /** The recharge page's marquee notices (RechargeModel; this path and the four below are the stand-in's own). */
    @GET("api/v1/recharge/notices")
    Observable<HttpResult<List<String>>> getRechargeNoticeList();

    /** The coin products of the recharge page. */
    @GET("api/v1/recharge/products")
    Observable<HttpResult<List<ProductInfoBean>>> getProductInfo();

    /** The limited-time offers of the recharge page. */
    @GET("api/v1/recharge/limited-products")
    Observable<HttpResult<ProductInfoLimitedBean>> getProductLimitedInfo();

    /** The one-dollar offer shown when the recharge page closes. */
    @GET("api/v1/recharge/unitary")
    Observable<HttpResult<ProductInfoBean>> getUnitaryRechargeInfo(@Query("id") int id);

    @POST("api/v1/recharge/unitary/{order_id}/status")
    Observable<HttpResult<Void>> updateUnitaryRechargeStatus(@Path("order_id") int orderId);

    @GET("api/v1/novels/{novel_id}/chapters/{chapter_id}/unlock-notices")
    Observable<HttpResult<RechargeNoticeBean>> getRechargeNoticeOther(@Path("novel_id") String novelId, @Path("chapter_id") String chapterId);

    /**
     * The recommendations of no particular book (id 0, plate 0): the "recommended for you" novels
     * the Me tab shows.
     */
    @GET("api/v2/novels/0/recommends?plate=0")
    Observable<HttpResult<RecommendNovels>> getMeRecommends();

    /** The Me tab's recommended novels, as the old Me tab lists them. */
    default Observable<HttpResult<List<NovelBean>>> getNovelRecommend() {
        return getMeRecommends().map(result -> {
            HttpResult<List<NovelBean>> novels = new HttpResult<>();
            novels.setCode(result.getCode());
            novels.setMessage(result.getMessage());
            novels.setData(result.getData() != null ? result.getData().novels : null);
            return novels;
        });
    }

    /** The recommendation answer's novels. */
    class RecommendNovels {
        List<NovelBean> novels;
    }
}
