package com.calvotia.read.model.me;

import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.NewUserActivityInfoBean;

/**
 * Groups the view, model and presenter roles for activities; none adds methods.
 */
public interface ActivityContract {

    interface IActivityView extends IBaseView {
        void getNewUserActivity(NewUserActivityInfoBean bean);
    }

    interface IActivityModel {
    }

    interface IActivityPresenter {
        void getNewUserActivity(int gender);
    }
}
