/*
 * Fetches subscription info through a SubscriptionApi that is built on first use and cached in a
 * field, handing the call and the caller's callback to the inherited subscribe.
 */
package com.calvotia.read.model.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.BaseModel;
import com.calvotia.read.net.HttpRequestManager;
import com.calvotia.read.net.SubscriptionApi;

public class SubscriptionModel extends BaseModel implements SubscriptionContract.ISubscriptionModel {
    private SubscriptionApi subscriptionApi;

    public static SubscriptionModel newInstance() {
        return new SubscriptionModel();
    }

    @Override
    public void getSubscriptionInfo(ResultCallback resultCallback) {
        subscribe(getSubscriptionApi().getSubscriptionInfo(), resultCallback);
    }

    /**
     * Creates the SubscriptionApi only while the field is still null, then returns that same
     * instance on every later call.
     */
    private SubscriptionApi getSubscriptionApi() {
        if (subscriptionApi == null) {
            subscriptionApi = new HttpRequestManager().create(SubscriptionApi.class);
        }
        return subscriptionApi;
    }
}
