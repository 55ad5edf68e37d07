/*
 * Handles the clipboard dialog's two buttons; both dismiss the dialog, save today's date under
 * ask_clipboard_dialog and ask ClipboardHelper to post its delayed task again.
 */
package com.calvotia.read.utils;

import android.view.View;

import app.util.DateUtils;
import storage.KeyValueStore;

import com.calvotia.read.model.db.DataManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final ClipboardDialog dialog;

    public DialogClickListener(ClipboardDialog clipboardDialog, int i) {
        this.action = i;
        this.dialog = clipboardDialog;
    }

    @Override
    public final void onClick(View it) {
        // Action 0 is the tv_no button; every other value takes the go path, which also sets
        // enable_clipboard.
        switch (this.action) {
            case 0:
                ClipboardDialog clipboardDialog = this.dialog;
                clipboardDialog.dismiss();
                KeyValueStore store = DataManager.getInstance();
                // The date is written as yyyy-MM-dd from DateUtils.currentTimeMillis, formatted in
                // the device's default locale.
                store.putString("ask_clipboard_dialog", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(DateUtils.currentTimeMillis())));
                clipboardDialog.manager.showClipboardDialog(clipboardDialog.activity);
                return;
            default:
                ClipboardDialog clipboardDialog2 = this.dialog;
                clipboardDialog2.dismiss();
                KeyValueStore store2 = DataManager.getInstance();
                store2.putString("ask_clipboard_dialog", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(DateUtils.currentTimeMillis())));
                // Turning on enable_clipboard lets ClipboardReader read the clipboard when it is
                // built with requirePrefEnabled.
                DataManager.getInstance().putBoolean("enable_clipboard", true);
                clipboardDialog2.manager.showClipboardDialog(clipboardDialog2.activity);
                return;
        }
    }
}
