package com.calvotia.read.model.me;

import com.calvotia.common.model.BaseModel;

import app.api.ApiConfig;
import app.api.CheckInApi;

import callback.SignRecordCallback;

import java.util.HashMap;

public class SignV2Model extends BaseModel implements SignV2Contract.ISignV2Model {
    private CheckInApi taskApi;

    /**
     * Sends start and stop unchanged as request body keys; no format or order check is made.
     */
    public final void requestSignRange(String start, String stop, SignRecordCallback callback) {
        HashMap hashMap = new HashMap();
        hashMap.put("start", start);
        hashMap.put("stop", stop);
        // The API is created once and reused on later calls.
        if (this.taskApi == null) {
            this.taskApi = (CheckInApi) new ApiConfig().retrofit.create(CheckInApi.class);
        }
        request(this.taskApi.submitCheckIn(toRequestBody(hashMap)), callback);
    }
}
