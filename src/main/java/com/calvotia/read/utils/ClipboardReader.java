/*
 * Reads the first clipboard item on the calling thread and, when its text mentions calvotia,
 * stores it in the ClipboardHelper held in owner.second, then empties the clipboard. The same
 * helper supplies the lock and checked flag that the finally block updates.
 */
package com.calvotia.read.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;

import logging.Logger2;
import app.runnable.TaskRunnable;

import com.calvotia.read.model.db.DataManager;

import java.util.Locale;

/**
 * Checks the clipboard once for a calvotia link. Every path, including early returns and
 * exceptions, wakes threads waiting on the helper's lock.
 */
public final class ClipboardReader implements Runnable {

    public final TaskRunnable owner;
    public final boolean hasContent;
    public final boolean requirePrefEnabled;
    public final ClipboardManager clipboardManager;

    public ClipboardReader(
            TaskRunnable owner,
            boolean hasContent,
            boolean requirePrefEnabled,
            ClipboardManager clipboardManager
    ) {
        this.owner = owner;
        this.hasContent = hasContent;
        this.requirePrefEnabled = requirePrefEnabled;
        this.clipboardManager = clipboardManager;
    }

    @Override
    public final void run() {
        try {
            if (hasContent) {
                Logger2.log("ClipBoardManager", "剪切板有内容，尝试读取");

                // With requirePrefEnabled set, nothing is read until the enable_clipboard setting
                // is on, which DialogClickListener's go action stores.
                if (requirePrefEnabled
                        && !DataManager.getInstance().getBoolean("enable_clipboard")) {
                    return;
                }

                ClipData data = clipboardManager.getPrimaryClip();
                if (data == null || data.getItemCount() <= 0) return;

                ClipData.Item item = data.getItemAt(0);
                if (item == null || item.getText() == null) return;

                String content = item.getText().toString();

                // The match ignores case and surrounding spaces, so "  Open CALVOTIA now" matches,
                // yet the untrimmed original text is what gets stored.
                if (content.trim().toLowerCase(Locale.ROOT).contains("calvotia")) {
                    ClipboardHelper helper = (ClipboardHelper) owner.second;
                    helper.clipboardText = content;

                    Logger2.log("ClipBoardManager", "剪切板内容：" + content);

                    // clearPrimaryClip exists only from API 28; older versions overwrite the clip
                    // with an empty plain-text one, so a later check does not see the same text.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        clipboardManager.clearPrimaryClip();
                    } else {
                        clipboardManager.setPrimaryClip(
                                ClipData.newPlainText("", "")
                        );
                    }
                }
            } else {
                Logger2.log("ClipBoardManager", "剪切板无内容");
            }

        } catch (Exception ignored) {

        } finally {
            // 唤醒等待剪切板读取结果的线程
            ClipboardHelper helper = (ClipboardHelper) owner.second;
            synchronized (helper.lock) {
                // notifyAll needs this monitor held; checked is set under it first, so a thread
                // that tests checked under the same lock sees it set before it would wait.
                helper.checked = true;
                try {
                    helper.lock.notifyAll();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
