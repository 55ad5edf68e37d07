/*
 * Groups the model, view and presenter roles for the limited-time subscription screen; only the
 * view has a method, which receives the product to display.
 */
package com.calvotia.read.model.action;

import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.SubscriptionInfoBean;

public interface LimitedTimeSubContract {

    interface ILimitedTimeSubModel {
    }

    interface ILimitedTimeSubView extends IBaseView {

        void showProduct(SubscriptionInfoBean.ProductBean productBean);
    }

    interface ILimitedTimeSubPresenter {
    }
}
