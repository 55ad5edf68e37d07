/*
 * Handles the apply buttons of a UMP test-device dialog. Each id calls
 * DebugPrefs.applyTestDeviceId with the activity, the input field and a geography value. A true
 * result dismisses the dialog; a false one leaves it open and refreshes the status TextView
 * instead.
 */
package com.calvotia.read.dokit;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public final class UmpTestDialogClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;
    public final int id;
    public final EditText input;
    public final TextView statusView;

    public UmpTestDialogClickListener(UmpDebugKit umpDebugKit, Activity activity, EditText editText, Dialog dialog, TextView textView, int i) {
        this.id = i;
        this.activity = activity;
        this.input = editText;
        this.dialog = dialog;
        this.statusView = textView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                // Id 0 reuses the geography already stored in DebugPrefs rather than passing a
                // fixed value.
                int debugGeography = UmpDebugKit.DebugPrefs.getDebugGeography();
                if (UmpDebugKit.DebugPrefs.applyTestDeviceId(this.activity, this.input, debugGeography)) {
                    this.dialog.dismiss();
                    return;
                } else {
                    UmpDebugKit.DebugPrefs.showCurrentStatus(this.statusView);
                    return;
                }
            case 1:
                // Id 1 always passes geography 1, and any other id passes 4, regardless of the
                // stored setting.
                if (UmpDebugKit.DebugPrefs.applyTestDeviceId(this.activity, this.input, 1)) {
                    this.dialog.dismiss();
                    return;
                } else {
                    UmpDebugKit.DebugPrefs.showCurrentStatus(this.statusView);
                    return;
                }
            default:
                if (UmpDebugKit.DebugPrefs.applyTestDeviceId(this.activity, this.input, 4)) {
                    this.dialog.dismiss();
                    return;
                } else {
                    UmpDebugKit.DebugPrefs.showCurrentStatus(this.statusView);
                    return;
                }
        }
    }
}
