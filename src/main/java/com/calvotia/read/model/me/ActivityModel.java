package com.calvotia.read.model.me;

import com.calvotia.read.net.ActivityApi;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.BaseModel;
import com.calvotia.read.net.HttpRequestManager;

/**
 * Model side of ActivityContract; extends BaseModel like the other models here.
 */
public class ActivityModel extends BaseModel implements ActivityContract.IActivityModel {

    private ActivityApi activityApi;

    public static ActivityModel newInstance() {
        return new ActivityModel();
    }

    /** The new-user activity banner of a page (the recharge page asks for page 2). */
    @Override
    public void getNewUserActivity(int page, ResultCallback resultCallback) {
        if (activityApi == null) {
            activityApi = new HttpRequestManager().create(ActivityApi.class);
        }
        subscribe(activityApi.getNewUserActivity(page), resultCallback);
    }
}
