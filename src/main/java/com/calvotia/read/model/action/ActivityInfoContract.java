/*
 * Contract for an activity-info screen. The model and presenter roles are empty markers, and the
 * view is handed an ActivityInfoBean to show.
 */
package com.calvotia.read.model.action;

import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.ActivityInfoBean;

public interface ActivityInfoContract {
    interface IActivityModel {

    }

    interface IActivityPresenter {

    }

    interface IActivityInfoView extends IBaseView {
        void showActivityInfo(ActivityInfoBean info);
    }
}
