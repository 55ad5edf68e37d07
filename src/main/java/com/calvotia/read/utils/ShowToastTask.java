/*
 * Runnable that shows a toast built from an inflated custom layout reading "+count" followed by
 * the coins string; for example, count 5 gives "+5 " and then that string. Any failure while
 * building or showing it is caught and ignored, and then no toast appears. One such failure is
 * running on a thread without a Looper, which the Toast constructor needs.
 */
package com.calvotia.read.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calvotia.read.App;
import com.calvotia.read.R;

import com.calvotia.common.BaseApp;

public final class ShowToastTask implements Runnable {

    public final int count;

    public ShowToastTask(int i) {
        this.count = i;
    }

    @Override
    public final void run() {
        View view;
        Toast toast;
        int count = this.count;
        try {
            toast = new Toast(App.instance);
            view = LayoutInflater.from(App.instance).inflate(R.layout.dialog_share_toast_layout, null);
            ((TextView) view.findViewById(R.id.tv_toast)).setText("+" + count + " " + BaseApp.getContext().getResources().getString(R.string.coins));
            toast.setView(view);
            toast.setGravity(17, 0, 0);
            toast.setDuration(0);
            toast.show();
        } catch (Exception e) {

        }
    }
}
