/*
 * Fetches welfare data by posting the request map as JSON to PayApi's welfare endpoint and
 * delivering the result to the given ResultCallback.
 */
package com.calvotia.read.model.pay;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.BaseModel;
import com.calvotia.read.net.HttpRequestManager;
import com.calvotia.read.net.PayApi;

import io.reactivex.Observable;

import java.util.Map;

public class WelfareModel extends BaseModel implements WelfareContract.IWelfareModel{

    private PayApi payApi;

    public static WelfareModel newInstance(){

        return new WelfareModel();

    }

    @Override
    public void getWelfare(Map<String, Object> paramMap, ResultCallback resultCallback) {
        Observable observable = getApi().getWelfare(parseRequestBodyByJson(paramMap));

        subscribe(observable,resultCallback);
    }

    /**
     * The PayApi client is built on the first call and cached in this instance. Because
     * newInstance yields a new model each time, each model builds its own client.
     */
    private PayApi getApi(){

        if(payApi == null){

            payApi = new HttpRequestManager().create(PayApi.class);

        }

        return payApi;

    }
}
