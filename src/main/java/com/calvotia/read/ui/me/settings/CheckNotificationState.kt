/*
 * Refreshes notificationState with whether notifications are enabled for the app.
 */
package com.calvotia.read.ui.me.settings

import com.calvotia.read.App
import helper.AppLaunchHelper

internal fun SettingsViewModel.checkNotificationState() {
    notificationState.value = AppLaunchHelper.isNotificationEnabled(App.getInstance())
}
