package com.calvotia.read.model.me;

import com.calvotia.common.model.BaseModel;

import app.api.ApiConfig;
import app.api.CheckInApi;
import com.calvotia.read.net.TaskApi;

import com.calvotia.common.http.callback.ResultCallback;

import java.util.HashMap;

public class SignV2Model extends BaseModel implements SignV2Contract.ISignV2Model {
    private CheckInApi taskApi;

    /**
     * Sends start and stop unchanged as request body keys; no format or order check is made.
     */
    public final void requestSignRange(String start, String stop, ResultCallback callback) {
        HashMap hashMap = new HashMap();
        hashMap.put("start", start);
        hashMap.put("stop", stop);
        // The API is created once and reused on later calls.
        if (this.taskApi == null) {
            this.taskApi = (CheckInApi) new ApiConfig().create(CheckInApi.class);
        }
        subscribe(this.taskApi.submitCheckIn(parseRequestBodyByJson(hashMap)), callback);
    }

    public static SignV2Model newInstance() {
        return new SignV2Model();
    }

    public final void signRecordV2(String start, String stop, ResultCallback callback) {
        requestSignRange(start, stop, callback);
    }

    /** Today's check-in. */
    public final void signV2(ResultCallback callback) {
        subscribe(((TaskApi) new ApiConfig().create(TaskApi.class)).signV2(), callback);
    }

    /** The check-in's extra reward, after its ad. */
    public final void signExtraReward(ResultCallback callback) {
        subscribe(((TaskApi) new ApiConfig().create(TaskApi.class)).getSignExtraReward(), callback);
    }
}
