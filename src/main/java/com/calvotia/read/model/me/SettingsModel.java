/*
 * Gives callers a MeApi made from ApiFactory's retrofit on the first call and cached after that.
 * The class extends RxUtils rather than BaseModel.
 */
package com.calvotia.read.model.me;

import api.ApiFactory;
import api.MeApi;

import rx.RxUtils;

public class SettingsModel extends RxUtils implements SettingsContract.ISettingsModel {

    private MeApi meApi;

    public final MeApi getMeApi() {
        if (meApi == null) {
            meApi = new ApiFactory().retrofit.create(MeApi.class);
        }
        return meApi;
    }
}
