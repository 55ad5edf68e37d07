package com.calvotia.read.net;

import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.OrderInfoBean;
import com.calvotia.read.model.entity.PaySuccessBean;
import com.calvotia.read.model.entity.WelfareBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The v1 billing engine's orders (PayModel) and the recharge page's welfare offer (WelfareModel).
 * Orders and their callback go to the paths the current API names (data.remote.ApiService); the
 * welfare path is the stand-in server's own, as no version names one.
 */
public interface PayApi {

    /** 创建订单 */
    @POST("api/v2/orders")
    Observable<HttpResult<OrderInfoBean>> createOrder(@Body RequestBody body);

    /** 完成支付 */
    @POST("api/v2/orders/callback")
    Observable<HttpResult<PaySuccessBean>> paySuccessCallback2(@Body RequestBody body);

    @POST("api/v1/welfare")
    Observable<HttpResult<WelfareBean>> getWelfare(@Body RequestBody body);
}
