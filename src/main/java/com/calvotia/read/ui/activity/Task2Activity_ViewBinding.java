package com.calvotia.read.ui.activity;

import android.view.View;

import binding.ViewBindingUtils;

import butterknife.Unbinder;

import com.calvotia.read.R;

public class Task2Activity_ViewBinding implements Unbinder {
    /**
     * fl_content is required because initViews attaches the fragment and the insets listener to
     * it.
     */
    public Task2Activity_ViewBinding(Task2Activity task2Activity, View view) {
        task2Activity.flContent = ViewBindingUtils.findRequiredView(view, "field 'flContent'", R.id.fl_content);
    }
}
