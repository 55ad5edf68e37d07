/*
 * Implements the recharge model calls, each forwarding one MeApi request to the inherited
 * subscribe with the caller's callback. All of these calls share one MeApi created lazily by
 * getApi. getRechargeNoticeOther is an extra public method outside the contract, so code that
 * holds only an IRechargeModel reference cannot reach it.
 */
package com.calvotia.read.model.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.BaseModel;
import com.calvotia.read.net.HttpRequestManager;
import com.calvotia.read.net.MeApi;

public class RechargeModel extends BaseModel implements RechargeContract.IRechargeModel {
    private MeApi meApi;

    public static RechargeModel newInstance() {
        return new RechargeModel();
    }

    @Override
    public void getRechargeNoticeList(ResultCallback resultCallback) {
        subscribe(getApi().getRechargeNoticeList(), resultCallback);
    }

    @Override
    public void getProductInfo(ResultCallback resultCallback) {
        subscribe(getApi().getProductInfo(), resultCallback);
    }

    @Override
    public void getProductLimitedInfo(ResultCallback resultCallback) {
        subscribe(getApi().getProductLimitedInfo(), resultCallback);
    }

    @Override
    public void getUnitaryRechargeInfo(int id, ResultCallback resultCallback) {
        subscribe(getApi().getUnitaryRechargeInfo(id), resultCallback);
    }

    /**
     * Passes the order id straight to the API without checking its value.
     */
    @Override
    public void updateUnitaryRechargeStatus(int orderId, ResultCallback resultCallback) {
        subscribe(getApi().updateUnitaryRechargeStatus(orderId), resultCallback);
    }

    /**
     * Takes both a novel id and a chapter id, and the caller needs a RechargeModel-typed reference
     * to call it.
     */
    public void getRechargeNoticeOther(String novelId, String chapterId, ResultCallback resultCallback) {
        subscribe(getApi().getRechargeNoticeOther(novelId, chapterId), resultCallback);
    }

    /**
     * Creates the MeApi only while the field is null, then returns the same instance on every
     * later call.
     */
    private MeApi getApi() {
        if (meApi == null) {
            meApi = new HttpRequestManager().create(MeApi.class);
        }
        return meApi;
    }
}
