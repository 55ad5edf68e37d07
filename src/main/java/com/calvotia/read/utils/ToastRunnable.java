/*
 * Shows a centered short toast with a custom layout announcing a coin amount, built from
 * App.instance.
 */
package com.calvotia.read.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calvotia.common.BaseApp;

import com.calvotia.read.App;
import com.calvotia.read.R;

public final class ToastRunnable implements Runnable {
    public final int amount;

    public ToastRunnable(int i) {
        this.amount = i;
    }

    @Override
    public final void run() {
        int i = this.amount;
        try {
            // Text is "+", the amount, a space and the coins string, so 50 shows as +50 and that
            // string; any exception drops the toast silently.
            Toast toast = new Toast(App.instance);
            View inflate = LayoutInflater.from(App.instance).inflate(R.layout.custom_trail_toast, null);
            ((TextView) inflate.findViewById(R.id.tv_toast_amount)).setText("+" + i + " " + BaseApp.getContext().getResources().getString(R.string.coins));
            toast.setView(inflate);
            // Gravity 17 is Gravity.CENTER and duration 0 is Toast.LENGTH_SHORT.
            toast.setGravity(17, 0, 0);
            toast.setDuration(0);
            toast.show();
        } catch (Exception unused) {
        }
    }
}
