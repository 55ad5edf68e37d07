package com.calvotia.read.model.config;

import com.calvotia.common.view.IBaseView;

/**
 * 广告配置约定类
 */
public interface AdvertsConfigContract {

    /**
     * Marker interfaces for the ad-config view, model and presenter; none declares members yet.
     */
    interface IAdvertsConfigView extends IBaseView {

    }

    interface IAdvertsConfigModel {

    }

    interface IAdvertsConfigPresenter {

    }
}
