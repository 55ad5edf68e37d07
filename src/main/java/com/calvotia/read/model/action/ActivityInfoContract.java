package com.calvotia.read.model.action;

import com.calvotia.common.view.BaseView;
import com.calvotia.read.model.entity.ActivityInfoBean;

/**
 * Groups the activity-info view, presenter and model interfaces. Only the view declares a method.
 */
public interface ActivityInfoContract {
    interface IActivityModel {

    }

    interface IActivityPresenter {

    }

    interface IActivityInfoView extends BaseView {
        void showActivityInfo(ActivityInfoBean info);
    }
}
