package com.calvotia.read.model.config;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.BaseModel;
import com.calvotia.read.net.HttpRequestManager;
import api.MeApi;

public class CheckVersionModel extends BaseModel implements CheckVersionContract.ICheckVersionModel {

    private MeApi meApi;

    public static CheckVersionModel newInstance() {
        return new CheckVersionModel();
    }

    /**
     * Builds MeApi on the first call and reuses it; the response goes to callback via
     * BaseModel.subscribe.
     */
    public final void checkVersion(ResultCallback callback) {
        if (meApi == null) {
            meApi = new HttpRequestManager().create(MeApi.class);
        }
        BaseModel.subscribe(meApi.checkVersion(), callback);
    }
}
