package com.calvotia.read.model.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.BaseModel;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.NewUserActivityInfoBean;
import com.calvotia.read.net.ActivityApi;

import app.api.ApiConfig;

/**
 * Model side of ActivityContract; extends BaseModel like the other models here.
 */
public class ActivityModel extends BaseModel implements ActivityContract.IActivityModel {

    private ActivityApi activityApi;

    public static ActivityModel newInstance() {
        return new ActivityModel();
    }

    public void getNewUserActivity(int page, ResultCallback<HttpResult<NewUserActivityInfoBean>> callback) {
        if (activityApi == null) {
            activityApi = new ApiConfig().create(ActivityApi.class);
        }
        subscribe(activityApi.getNewUserActivity(page), callback);
    }
}
