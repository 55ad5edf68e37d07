package com.calvotia.read.model.action;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.ActivityBannerBean;

import java.util.List;

/**
 * Groups the model, view and presenter roles of the activity banners a page shows at a position
 * (for example "missions").
 */
public interface ActivityBannerContract {

    interface IActivityBannerModel {

        void getActivityBannerInfo(String position, ResultCallback callback);
    }

    interface IActivityBannerView extends IBaseView {

        void getActivityBannerInfo(List<ActivityBannerBean> result);
    }

    interface IActivityBannerPresenter {

        void getActivityBannerInfo(String position);
    }
}
