/*
 * Sends the missions page's task requests through one TaskApi created on first use, passing each
 * call and its ResultCallback to the inherited subscribe. Bodies that carry fields are built from
 * a map by the inherited parseRequestBodyByJson. Besides the contract's methods it offers sign-in
 * config, sign and read-time requests, which callers reach only through the concrete MissionsModel
 * type.
 */
package com.calvotia.read.model.missions;

import android.text.TextUtils;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.BaseModel;
import com.calvotia.read.net.HttpRequestManager;
import com.calvotia.read.net.TaskApi;

import java.util.HashMap;
import java.util.Map;

public class MissionsModel extends BaseModel implements MissionsContract.IMissionsModel {

    private TaskApi taskApi;

    public static MissionsModel newInstance() {
        return new MissionsModel();
    }

    @Override
    public void getMissionsList(ResultCallback resultCallback) {
        subscribe(getApi().getMissionsList(), resultCallback);
    }

    @Override
    public void reportRewardAds(ResultCallback resultCallback) {
        subscribe(getApi().reportRewardAds(), resultCallback);
    }

    @Override
    public void finishAdTask(String referId, String adProject, ResultCallback callback) {
        Map<String, Object> paramsMap = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so in either case the body is built from
        // an empty map rather than one holding an h5_ad_project key with no value.
        if (!TextUtils.isEmpty(adProject)) {
            paramsMap.put("h5_ad_project", adProject);
        }
        subscribe(getApi().finishAdTask(referId, parseRequestBodyByJson(paramsMap)), callback);
    }

    @Override
    public void finishExtraAdTask(String referId, ResultCallback callback) {
        subscribe(getApi().finishExtraAdTask(referId), callback);
    }

    @Override
    public void getH5Url(String taskType, ResultCallback callback) {
        subscribe(getApi().getH5Url(taskType), callback);
    }

    public void getSignConfigInfo(ResultCallback callback) {
        subscribe(getApi().getSignConfigInfo(), callback);
    }

    /**
     * params is passed as given; its keys are chosen by the caller.
     */
    public void sign(Map<String, Object> params, ResultCallback callback) {
        subscribe(getApi().sign(parseRequestBodyByJson(params)), callback);
    }

    public void getReadTime(ResultCallback callback) {
        subscribe(getApi().getReadTime(), callback);
    }

    private TaskApi getApi() {
        if (taskApi == null) {
            taskApi = new HttpRequestManager().create(TaskApi.class);
        }
        return taskApi;
    }
}
