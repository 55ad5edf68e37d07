/*
 * Declares the subscription screen interfaces: the presenter triggers a fetch with no arguments,
 * the model performs it with a ResultCallback, and the view receives one SubscriptionInfoBean.
 */
package com.calvotia.read.model.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.IBaseModel;
import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.SubscriptionInfoBean;

public interface SubscriptionContract {
    interface ISubscriptionView extends IBaseView {
        void getSubscriptionInfo(SubscriptionInfoBean subscriptionInfoBean);
    }

    interface ISubscriptionPresenter {
        void getSubscriptionInfo();
    }

    interface ISubscriptionModel extends IBaseModel {
        void getSubscriptionInfo(ResultCallback resultCallback);
    }
}
