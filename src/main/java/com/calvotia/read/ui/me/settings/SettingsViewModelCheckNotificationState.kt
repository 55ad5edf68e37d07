/*
 * Publishes whether the app may show notifications into notificationState, choosing how to check
 * by platform level.
 */
package com.calvotia.read.ui.me.settings

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewModelScope
import com.calvotia.read.App
import kotlinx.coroutines.launch

/**
 *  获取通知运行权限
 */
fun SettingsViewModel.checkNotificationState() {
    viewModelScope.launch {
        // From Android 13 (TIRAMISU) posting needs the POST_NOTIFICATIONS runtime permission;
        // older versions lack it, so the app-level notification switch is read instead.
        val state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            App.instance.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        } else {
            NotificationManagerCompat.from(App.instance).areNotificationsEnabled()
        }
        notificationState.value = state
    }
}
