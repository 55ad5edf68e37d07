/*
 * Builds a request for the activity banners at one page position through ActivityApi and passes it
 * with the caller's callback to the inherited subscribe.
 */
package com.calvotia.read.model.action;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.BaseModel;
import com.calvotia.read.net.ActivityApi;
import com.calvotia.read.net.HttpRequestManager;

/**
 * Fetches the activity banners of a page position through ActivityApi.
 */
public class ActivityBannerModel extends BaseModel implements ActivityBannerContract.IActivityBannerModel {

    /**
     * Each call returns a separate instance; the class keeps no fields of its own.
     */
    public static ActivityBannerModel newInstance() {
        return new ActivityBannerModel();
    }

    @Override
    public void getActivityBannerInfo(String position, ResultCallback callback) {
        // The ActivityApi proxy comes from a new HttpRequestManager on every call.
        subscribe(new HttpRequestManager().create(ActivityApi.class).getActivityBannerInfo(position), callback);
    }
}
