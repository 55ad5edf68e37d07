/*
 * Runnable that runs when readEnabled is true, and also needs the stored enable_clipboard flag
 * unless requireSetting is false. It reads the first clipboard item. If that text contains
 * "talebook" in any letter case, it saves the text into the ClipboardHelper held in tracker.second
 * and empties the clipboard. Failures while reading are swallowed, so the final notifyAll on that
 * helper's lock is still reached and wakes any thread waiting for the result.
 */
package com.calvotia.read.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;

import app.util.LogUtils;

import app.runnable.TaskRunnable;

import com.calvotia.read.model.db.DataManager;

public final class ClipboardCheckTask implements Runnable {

    /**
     * Its second member must be a ClipboardHelper, because both the result field and the lock are
     * reached through that cast.
     */
    public final TaskRunnable tracker;

    /**
     * When false, nothing is read and the task goes straight to notifying waiters.
     */
    public final boolean readEnabled;

    /**
     * When true, reading also needs the enable_clipboard flag from DataManager.
     */
    public final boolean requireSetting;

    public final ClipboardManager clipboardManager;

    public ClipboardCheckTask(TaskRunnable tracker, boolean readEnabled, boolean requireSetting, ClipboardManager clipboardManager) {
        this.tracker = tracker;
        this.readEnabled = readEnabled;
        this.requireSetting = requireSetting;
        this.clipboardManager = clipboardManager;
    }

    @Override
    public final void run() {
        try {
            if (readEnabled) {
                LogUtils.logDebugTagged("ClipBoardManager", "剪切板有内容，尝试读取");
                if (!requireSetting || DataManager.getInstance().getBoolean("enable_clipboard")) {
                    ClipData primaryClip = clipboardManager.getPrimaryClip();
                    // getPrimaryClip may give null or an empty clip; both end the read without
                    // storing anything.
                    if (primaryClip != null && primaryClip.getItemCount() > 0) {
                        ClipData.Item itemAt = primaryClip.getItemAt(0);
                        if (itemAt != null && itemAt.getText() != null) {
                            String obj = itemAt.getText().toString();
                            if (obj.toLowerCase().contains("talebook")) {
                                ((ClipboardHelper) tracker.second).clipboardText = obj;
                                LogUtils.logDebugTagged("ClipBoardManager", "剪切板内容：".concat(obj));
                                // clearPrimaryClip exists from API 28. Older versions overwrite
                                // the clip with an empty plain-text clip, so the matched text no
                                // longer sits on the clipboard.
                                if (Build.VERSION.SDK_INT >= 28) {
                                    clipboardManager.clearPrimaryClip();
                                } else {
                                    clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
                                }
                            }
                        }
                    }
                }
            } else {
                LogUtils.logDebugTagged("ClipBoardManager", "剪切板无内容");
            }
        } catch (Exception unused) {
        }
        // Wake up whoever is waiting for the clipboard result
        synchronized (((ClipboardHelper) tracker.second).lock) {
            try {
                ((ClipboardHelper) tracker.second).lock.notifyAll();
            } catch (Exception unused) {
            }
        }
    }
}
