/*
 * Declares the VIP subscription endpoints as Retrofit calls that return RxJava Observables. They
 * read the VIP and limited-time offers, check eligibility, create orders and post payment
 * receipts. The POST bodies are RequestBody objects that callers build, so callers set the JSON
 * shape.
 */
package com.calvotia.read.net;

import com.calvotia.read.model.entity.CanBuyBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.OrderInfoBean;
import com.calvotia.read.model.entity.SubscriptionInfoBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface SubscriptionApi {

    /**
     * 获取用户vip信息
     */
    @GET("api/v2/vip")
    Observable<HttpResult<SubscriptionInfoBean>> getSubscriptionInfo();

    /**
     * Has the same SubscriptionInfoBean result shape as getSubscriptionInfo but uses its own path.
     */
    @GET("api/v2/vip/limited-time/recommend")
    Observable<HttpResult<SubscriptionInfoBean>> getLimitedTimeSub();


    /**
     * 创建订阅订单
     */
    @POST("api/v2/orders")
    Observable<HttpResult<OrderInfoBean>> createOrder(@Body RequestBody body);

    /**
     * 完成支付
     */
    @POST("api/v2/orders/callback")
    Observable<HttpResult<Void>> uploadReceipt(@Body RequestBody body);

    /**
     * 检测是否可以支付
     */
    @POST("api/v2/subscription/can-subscribe")
    Observable<HttpResult<CanBuyBean>> canBuy(@Body RequestBody body);
}
