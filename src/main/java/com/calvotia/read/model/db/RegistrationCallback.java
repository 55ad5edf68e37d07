/*
 * Handles the reply to the web-to-app info request used for registration reporting. A successful
 * reply with data is serialized to JSON, passed to reportRegistration, and then saved through
 * DataManager.
 */
package com.calvotia.read.model.db;

import com.google.gson.Gson;
import com.calvotia.read.model.entity.HttpResult;

import io.reactivex.disposables.Disposable;

import net.HttpCallback;

class RegistrationCallback implements HttpCallback {
    final Web2AppReportManager manager;


    public RegistrationCallback(Web2AppReportManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object response) {
            HttpResult result = (HttpResult) response;
            if (result.isSuccess()) {
                if (result.getData() != null) {
                    // Any failure in serializing or reporting is caught and only logged, which
                    // ends this attempt without a retry from here.
                    try {
                        Gson gson = new Gson();
                        String json = gson.toJson(result.getData());
                        Web2AppReportManager.reportRegistration(manager, json);
                        try {
                            DataManager.getInstance().saveWeb2AppData(json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A successful reply without data still sets web2AppReport to true, the same
                    // flag that a sent report sets.
                    DataManager.getInstance().putBoolean("web2AppReport", true);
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
