/*
 * Posts a redeem request whose map is turned into a JSON body and passed, with the callback, to
 * the inherited subscribe.
 */
package com.calvotia.read.model.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.BaseModel;
import com.calvotia.read.net.HttpRequestManager;
import com.calvotia.read.net.MeApi;

import java.util.Map;

import okhttp3.RequestBody;

public class RedeemCodeModel extends BaseModel implements RedeemCodeContract.IRedeemCodeModel {
    public static RedeemCodeModel newInstance() {
        return new RedeemCodeModel();
    }

    @Override
    public void redeemCode(Map<String, Object> map, ResultCallback resultCallback) {
        // Unlike the other models here, this one creates a new MeApi on each call instead of
        // caching it in a field.
        MeApi meApi = new HttpRequestManager().create(MeApi.class);
        RequestBody body = parseRequestBodyByJson(map);
        subscribe(meApi.redeemCode(body), resultCallback);
    }
}
