/*
 * Turns each payment request map into a JSON request body and subscribes a ResultCallback to the
 * matching API call through BaseModel. Consumable orders and payment confirmation go to PayApi,
 * while non-consumable orders, receipt upload and purchasability checks go to SubscriptionApi.
 * Each API client is created lazily on first use and then reused for the life of this PayModel.
 * newInstance returns a fresh model on every call, so callers that create one per request do not
 * share cached clients.
 */
package com.calvotia.read.model.pay;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.BaseModel;
import com.calvotia.read.net.HttpRequestManager;
import com.calvotia.read.net.PayApi;
import com.calvotia.read.net.SubscriptionApi;

import io.reactivex.Observable;

import java.util.Map;

public class PayModel extends BaseModel implements PayContract.IPayModel{

    private PayApi payApi;

    private SubscriptionApi subscriptionApi;

    public static PayModel newInstance(){

        return new PayModel();

    }

    @Override
    public void createOrder(Map<String, Object> paramMap, ResultCallback resultCallback) {
        // parseRequestBodyByJson serializes the map as the JSON body, so the map's keys become the
        // field names the server sees.
        Observable observable = getApi().createOrder(parseRequestBodyByJson(paramMap));

        subscribe(observable,resultCallback);
    }

    @Override
    public void paySuccessCallback(Map<String, Object> paramMap, ResultCallback resultCallback) {
        Observable observable = getApi().paySuccessCallback2(parseRequestBodyByJson(paramMap));

        subscribe(observable,resultCallback);
    }

    @Override
    public void createNonConsumableOrder(Map<String, Object> paramMap, ResultCallback resultCallback) {
        Observable observable = getSubscriptionApi().createOrder(parseRequestBodyByJson(paramMap));
        subscribe(observable,resultCallback);
    }

    @Override
    public void uploadReceipt(Map<String, Object> paramMap, ResultCallback resultCallback) {
        Observable observable = getSubscriptionApi().uploadReceipt(parseRequestBodyByJson(paramMap));
        subscribe(observable,resultCallback);
    }

    @Override
    public void canBuy(Map<String, Object> paramMap, ResultCallback resultCallback) {
        Observable observable = getSubscriptionApi().canBuy(parseRequestBodyByJson(paramMap));
        subscribe(observable,resultCallback);
    }

    /**
     * Builds the PayApi client only on the first call; later calls on this instance return the
     * same client.
     */
    private PayApi getApi(){

        if(payApi == null){

            payApi = new HttpRequestManager().create(PayApi.class);

        }

        return payApi;

    }

    private SubscriptionApi getSubscriptionApi(){
        if (subscriptionApi == null) {
            subscriptionApi = new HttpRequestManager().create(SubscriptionApi.class);
        }
        return subscriptionApi;
    }
}
