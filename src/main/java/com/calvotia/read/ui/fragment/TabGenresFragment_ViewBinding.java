/*
 * Connects TabGenresFragment's view fields to the views in an inflated root and routes clicks on
 * the menu icon through a FragmentClickListener.
 */
package com.calvotia.read.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.calvotia.read.R;
import com.calvotia.read.ui.activity.FragmentClickListener;

public class TabGenresFragment_ViewBinding implements Unbinder {
    public final View menuView;

    /**
     * Butterknife's findRequiredView throws when an id is missing from source, so every id looked
     * up here must exist in the layout.
     */
    public TabGenresFragment_ViewBinding(TabGenresFragment target, View source) {
        target.tabLayout = (TabLayout) Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = (ViewPager2) Utils.castView(Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'", ViewPager2.class);
        View menu = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onClick'");
        target.ivMenu = (ImageView) Utils.castView(menu, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
        // The same view serves as both the ivMenu field and the click source.
        menuView = menu;
        menuView.setOnClickListener(new FragmentClickListener(target, 2));
        target.llTop = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.ll_top, "field 'llTop'"), R.id.ll_top, "field 'llTop'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
