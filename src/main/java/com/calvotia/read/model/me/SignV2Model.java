/*
 * Issues check-in requests, each handed with its callback to the inherited subscribe: today's
 * check-in, its extra reward, the ad reward, and a start/stop range. The three daily calls use a
 * TaskApi built through HttpRequestManager, and the range call uses a CheckInApi built through
 * ApiConfig. Both clients are created on first use and then reused.
 */
package com.calvotia.read.model.me;

import com.calvotia.common.model.BaseModel;

import app.api.ApiConfig;
import app.api.CheckInApi;

import com.calvotia.read.net.HttpRequestManager;
import com.calvotia.read.net.TaskApi;

import com.calvotia.common.http.callback.ResultCallback;

import java.util.HashMap;

public class SignV2Model extends BaseModel implements SignV2Contract.ISignV2Model {
    /**
     * Despite its name, this field holds the CheckInApi used only by requestSignRange, while
     * signApi holds the TaskApi.
     */
    private CheckInApi taskApi;
    private TaskApi signApi;

    public static SignV2Model newInstance() {
        return new SignV2Model();
    }

    /** Today's check-in. */
    public void signV2(ResultCallback callback) {
        subscribe(getSignApi().signV2(), callback);
    }

    /** The extra reward of today's check-in. */
    public void signExtraReward(ResultCallback callback) {
        subscribe(getSignApi().getSignExtraReward(), callback);
    }

    /** Today's check-in reward for a watched ad. */
    public void requestAdSign(ResultCallback callback) {
        subscribe(getSignApi().requestAdSign(), callback);
    }

    /**
     * Builds the TaskApi once; every later daily call reuses it.
     */
    private TaskApi getSignApi() {
        if (signApi == null) {
            signApi = new HttpRequestManager().create(TaskApi.class);
        }
        return signApi;
    }

    public final void requestSignRange(String start, String stop, ResultCallback callback) {
        // start and stop are sent as given in a JSON body, so callers must pass them in the form
        // the server expects.
        HashMap hashMap = new HashMap();
        hashMap.put("start", start);
        hashMap.put("stop", stop);
        if (this.taskApi == null) {
            this.taskApi = (CheckInApi) new ApiConfig().create(CheckInApi.class);
        }
        subscribe(this.taskApi.submitCheckIn(parseRequestBodyByJson(hashMap)), callback);
    }
}
