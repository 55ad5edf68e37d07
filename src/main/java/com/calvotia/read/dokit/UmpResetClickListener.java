/*
 * Handles two UMP consent debugging reset actions, chosen by id. Id 0 resets the consent
 * information held by ConsentHelper, and any other id clears the stored test device id and debug
 * geography. Both paths then show a toast and refresh the given TextView through
 * DebugPrefs.showCurrentStatus.
 */
package com.calvotia.read.dokit;

import com.calvotia.read.utils.ConsentHelper;
import com.calvotia.read.utils.ThreadUtils;

import android.view.View;
import android.widget.TextView;

public final class UmpResetClickListener implements View.OnClickListener {
    public final int id;
    public final TextView statusView;

    public UmpResetClickListener(UmpDebugKit umpDebugKit, TextView textView, int i) {
        this.id = i;
        this.statusView = textView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        TextView textView = this.statusView;
        switch (i) {
            case 0:
                UmpDebugKit.DebugPrefs debugPrefs = UmpDebugKit.DebugPrefs;
                ConsentHelper consentManager = ConsentHelper.getInstance();
                // This runs before showCurrentStatus, so the status text is read after the reset.
                consentManager.getConsentInformation().reset();
                ConsentHelper.logRequestBlocked(false);
                ThreadUtils.postToast("已重置 UMP 状态，下次初始化会重新判断是否需要弹窗");
                UmpDebugKit.DebugPrefs.showCurrentStatus(textView);
                return;
            default:
                // Stores an empty device id and geography 0 before the status refresh, so the
                // refresh runs after both writes.
                UmpDebugKit.DebugPrefs.setTestDeviceId("");
                UmpDebugKit.DebugPrefs.setDebugGeography(0);
                ThreadUtils.postToast("已清除 GDPR 测试设备 ID，并恢复真实地区判断");
                UmpDebugKit.DebugPrefs.showCurrentStatus(textView);
                return;
        }
    }
}
