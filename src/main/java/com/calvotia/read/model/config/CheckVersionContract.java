/*
 * Defines the roles for the version check: the presenter starts a check with no arguments and the
 * view receives a VersionUpdateBean, while the model role declares no methods.
 */
package com.calvotia.read.model.config;

import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.VersionUpdateBean;

public interface CheckVersionContract {

    interface ICheckVersionView extends IBaseView {
        void checkVersion(VersionUpdateBean bean);
    }

    interface ICheckVersionModel {
    }

    interface ICheckVersionPresenter {
        void checkVersion();
    }
}
