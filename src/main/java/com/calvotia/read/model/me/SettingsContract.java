/*
 * Defines the settings roles. The view gets two notices with no arguments: one for logout and one
 * for a cleared cache.
 */
package com.calvotia.read.model.me;

import com.calvotia.common.view.IBaseView;

public interface SettingsContract {

    interface ISettingsView extends IBaseView {

        void onLogout();

        void onCacheCleared();
    }

    interface ISettingsModel {
    }

    interface ISettingsPresenter {
    }
}
