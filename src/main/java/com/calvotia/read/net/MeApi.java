package com.calvotia.read.net;

import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.CoinsRecordsBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.UnlockChapterRecordBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The account API of the older MVP screens (redemption code, feedback, records, recharge).
 */
public interface MeApi {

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
}
