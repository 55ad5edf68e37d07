/*
 * Declares the view and presenter roles for loading the advert configuration: the presenter's
 * request ends with the view receiving an AdvertsConfig.
 */
package com.calvotia.read.model.config;

import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.AdvertsConfig;

/**
 * 广告配置约定类
 */
public interface AdvertsConfigContract {

    interface IAdvertsConfigView extends IBaseView {

        void getAdvertsConfig(AdvertsConfig data);
    }

    interface IAdvertsConfigModel {

    }

    interface IAdvertsConfigPresenter {

        void getAdvertsConfig();
    }
}
