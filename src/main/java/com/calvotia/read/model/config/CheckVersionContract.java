package com.calvotia.read.model.config;

import com.calvotia.common.view.BaseView;
import com.calvotia.read.model.entity.VersionUpdateBean;

public interface CheckVersionContract {

    interface ICheckVersionView extends BaseView {
        /**
         * The view receives the version check result only through this callback.
         */
        void onVersionUpdate(VersionUpdateBean bean);
    }

    interface ICheckVersionModel {
    }

    interface ICheckVersionPresenter {
    }
}
