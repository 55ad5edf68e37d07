/*
 * Declares the model, view and presenter roles of the missions page. The presenter drives the
 * flow: it loads the mission list, reports finished ad tasks and extra ad tasks, and fetches and
 * observes H5 ad results. The model turns each of these into a request that answers through a
 * ResultCallback, and the view then gets the outcome through one of its methods.
 */
package com.calvotia.read.model.missions;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.IBaseModel;
import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.MissionsBean;
import com.calvotia.read.model.entity.ReadTimeBean;
import com.calvotia.read.model.entity.RewardAdsReportBean;
import com.calvotia.read.model.entity.SignBean;
import com.calvotia.read.track.event.AdsActionEvent;

import java.util.List;

public interface MissionsContract {

    interface IMissionsModel extends IBaseModel {

        void getMissionsList(ResultCallback resultCallback);

        void reportRewardAds(ResultCallback resultCallback);

        /**
         * adProject may be empty; the model sends it only when it has text.
         */
        void finishAdTask(String referId, String adProject, ResultCallback callback);

        void finishExtraAdTask(String referId, ResultCallback callback);

        void getH5Url(String taskType, ResultCallback callback);

    }

    interface IMissionsView extends IBaseView {

        void getMissionsList(MissionsBean missionsBean);

        /**
         * Carries the list position and entry along with addedCoins, unlike receiveExtraCoins,
         * which gets only the amount.
         */
        default void receiveCoins(int addedCoins, int position, MissionsBean.DailyBean dailyBean) {}

        default void receiveExtraCoins(int addedCoins) {}

        default void reportH5AdResult(MissionsBean.DailyBean dailyType) {}

        default void launchH5Url(MissionsBean.DailyBean dailyBean, String h5Url) {}

        // Each page implements the results of the calls it makes (the task prizes and H5 ads above,
        // or the older pages' sign-in week, sign-in, ad report and read time); the rest stay empty.
        default void getSignConfigInfo(List<SignBean> signBeans) {
        }

        default void sign(String result) {
        }

        default void reportRewardAds(RewardAdsReportBean result, boolean isAd) {
        }

        default void getReadTime(ReadTimeBean result, int[] bonusDes) {
        }
    }

    interface IMissionsPresenter {

        void getMissionsList();

        void reportAds(MissionsBean.DailyBean dailyType);

        void reportExtraAds(MissionsBean.DailyBean dailyType);

        void startObserverH5AdWatchResult();

        /**
         * Takes the whole DailyBean, where the model's getH5Url takes only a task type string.
         */
        void getH5Url(MissionsBean.DailyBean dailyBean);

        void tryToReceiveH5AdReward();

        void attemptWatchH5Ad(MissionsBean.DailyBean dailyBean);

        void clean();

    }
}
