/*
 * Handles the reply to the web-to-app info request sent after a purchase. On a successful reply
 * with data, it serializes the data to JSON and hands it, with the purchase fields, to
 * Web2AppReportManager.reportPayment. It then stores the same JSON through DataManager.
 * reportPaySuccessData fills the fields before the request is made.
 */
package com.calvotia.read.model.db;

import com.google.gson.Gson;
import com.calvotia.read.model.entity.HttpResult;

import io.reactivex.disposables.Disposable;

import net.HttpCallback;

class PaymentCallback implements HttpCallback {
    String currency;
    Web2AppReportManager manager;
    String price;
    String id;
    int quantity;


    @Override
    public void onSuccess(Object response) {
            HttpResult result = (HttpResult) response;
            if (result.isSuccess()) {
                if (result.getData() == null) {
                    return;
                }

                Gson gson = new Gson();
                String json = gson.toJson(result.getData());
                Web2AppReportManager.reportPayment(manager, json, currency, price, id, quantity);
                try {
                    // Saving is wrapped on its own, so a storage failure is only logged after the
                    // report has already been handed off.
                    DataManager.getInstance().saveWeb2AppData(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }



            }
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
