/*
 * Holds the personal page interfaces. The presenter has uploadLog and getRecommendNovel, but the
 * model declares only the recommendation call, and the view receives either a log url string or a
 * list of NovelBean.
 */
package com.calvotia.read.model.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.IBaseModel;
import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.NovelBean;

import java.util.List;

public interface MeContract {
    interface IMeView extends IBaseView {
        void getLogUrl(String url);

        void getRecommendNovel(List<NovelBean> recommendBeans);
    }

    interface IMePresenter {
        void uploadLog();

        void getRecommendNovel();
    }

    interface IMeModel extends IBaseModel {
        void getRecommendNovel(ResultCallback resultCallback);
    }
}
