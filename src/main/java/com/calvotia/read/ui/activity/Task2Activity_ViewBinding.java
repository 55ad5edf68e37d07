/*
 * Binds Task2Activity's flContent and clears that field again on unbind.
 */
package com.calvotia.read.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvotia.read.R;

public class Task2Activity_ViewBinding implements Unbinder {
    private Task2Activity target;

    public Task2Activity_ViewBinding(Task2Activity task2Activity, View view) {
        this.target = task2Activity;
        task2Activity.flContent = Utils.findRequiredView(view, R.id.fl_content, "field 'flContent'");
    }

    @Override
    public void unbind() {
        target.flContent = null;
        // The field is cleared first and then the target is dropped, so a second unbind would
        // throw a NullPointerException.
        target = null;
    }
}
