package com.calvotia.read.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.calvotia.read.R;

import app.binding.ViewFinder;
import app.ui.tabs.TabLibraryClickListener;

/**
 * Binds the library tab's views into the fragment. It keeps the two clickable icons in fields so
 * they stay referenced after binding.
 */
public class TabLibraryFragment_ViewBinding implements Unbinder {
    public final View ivTaskView;
    public final View ivEditView;
    public TabLibraryFragment_ViewBinding(final TabLibraryFragment target, View source) {
        target.viewPager = (ViewPager2) ViewFinder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
        View ivTask2 = ViewFinder.findRequiredView(source, "field 'ivTask' and method 'onClick'", R.id.iv_task);
        target.ivTask = (ImageView) ViewFinder.castView(ivTask2, R.id.iv_task, "field 'ivTask'", ImageView.class);
        this.ivTaskView = ivTask2;
        // Both icons use the same listener class. The int argument (0 for the task icon, 1 for the
        // edit icon) is the only thing telling the two listeners apart.
        ivTask2.setOnClickListener(new TabLibraryClickListener(target, 0));
        target.reTop = (RelativeLayout) ViewFinder.castView(ViewFinder.findRequiredView(source, "field 'reTop'", R.id.reTop), R.id.reTop, "field 'reTop'", RelativeLayout.class);
        target.tabLayout = (TabLayout) ViewFinder.castView(ViewFinder.findRequiredView(source, "field 'tabLayout'", R.id.tab_layout), R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        View ivEdit2 = ViewFinder.findRequiredView(source, "field 'ivEdit' and method 'onClick'", R.id.iv_edit);
        target.ivEdit = (ImageView) ViewFinder.castView(ivEdit2, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        this.ivEditView = ivEdit2;
        ivEdit2.setOnClickListener(new TabLibraryClickListener(target, 1));
    }
}
