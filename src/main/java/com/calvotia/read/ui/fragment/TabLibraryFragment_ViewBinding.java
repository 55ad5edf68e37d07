/*
 * Binds the library tab fragment's views from the inflated layout and wires click handling for two
 * icons. The constructor finds each required view by id, casts it and assigns it to the fragment.
 * ivTask and ivEdit both get a TabLibraryClickListener that differs only in its second argument.
 * Those two views are also kept here so unbind can detach their listeners before clearing every
 * bound field on the fragment.
 */
package com.calvotia.read.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.calvotia.read.R;

import app.ui.tabs.TabLibraryClickListener;

public class TabLibraryFragment_ViewBinding implements Unbinder {
    /**
     * This view and ivEditView are kept only so unbind can remove their click listeners.
     */
    public View ivTaskView;
    public View ivEditView;
    /**
     * Set to null by the first unbind, so any later unbind call returns early at the null check.
     */
    private TabLibraryFragment target;
    public TabLibraryFragment_ViewBinding(final TabLibraryFragment target, View source) {
        this.target = target;
        target.viewPager = (ViewPager2) Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
        View ivTask2 = Utils.findRequiredView(source, R.id.iv_task, "field 'ivTask' and method 'onClick'");
        target.ivTask = (ImageView) Utils.castView(ivTask2, R.id.iv_task, "field 'ivTask'", ImageView.class);
        this.ivTaskView = ivTask2;
        // Both icons share TabLibraryClickListener: the task icon passes 0 and the edit icon
        // passes 1.
        ivTask2.setOnClickListener(new TabLibraryClickListener(target, 0));
        target.reTop = (RelativeLayout) Utils.castView(Utils.findRequiredView(source, R.id.reTop, "field 'reTop'"), R.id.reTop, "field 'reTop'", RelativeLayout.class);
        target.tabLayout = (TabLayout) Utils.castView(Utils.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        View ivEdit2 = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onClick'");
        target.ivEdit = (ImageView) Utils.castView(ivEdit2, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        this.ivEditView = ivEdit2;
        ivEdit2.setOnClickListener(new TabLibraryClickListener(target, 1));
    }

    @Override
    public void unbind() {
        TabLibraryFragment target = this.target;
        if (target == null) {
            return;
        }
        // Cleared first, so a repeated unbind stops at the null check instead of touching views
        // that were already released.
        this.target = null;
        target.viewPager = null;
        target.ivTask = null;
        target.reTop = null;
        target.tabLayout = null;
        target.ivEdit = null;
        // Removes the listeners set in the constructor before the view references are dropped.
        this.ivTaskView.setOnClickListener(null);
        this.ivTaskView = null;
        this.ivEditView.setOnClickListener(null);
        this.ivEditView = null;
    }
}
