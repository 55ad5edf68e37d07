package com.calvotia.read.model.me;

import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.NewUserActivityInfoBean;

/**
 * Groups the view, model and presenter roles of the new-user activity banner.
 */
public interface ActivityContract {

    interface IActivityView extends IBaseView {
        void getNewUserActivity(NewUserActivityInfoBean bean);
    }

    interface IActivityModel {
        void getNewUserActivity(int page, com.calvotia.common.http.callback.ResultCallback resultCallback);
    }

    interface IActivityPresenter {
        void getNewUserActivity(int page);
    }
}
