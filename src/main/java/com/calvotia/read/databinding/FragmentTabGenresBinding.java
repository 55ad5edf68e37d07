/*
 * Binds a ConstraintLayout-rooted screen containing an ImageView, two LinearLayouts, a
 * SmartRefreshLayout, a TabLayout, a TextView and a ViewPager2. inflate builds the tree from a
 * layout resource and hands the root to bind. bind looks up each of the seven children by ID in
 * order. It either returns a binding holding them all or throws, naming the first missing ID. The
 * fields are final and set once, so a binding keeps pointing at the tree it was bound to.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentTabGenresBinding implements ViewBinding {
    @NonNull
    public final ImageView ivMenu;
    @NonNull
    public final LinearLayout llTag;
    /**
     * Unlike FragmentBookClassifyBinding, where the refresh layout is the root, here it is a child
     * looked up by ID, so it is a different object from getRoot.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final LinearLayout top;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ViewPager2 viewPager;

    private FragmentTabGenresBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMenu, @NonNull LinearLayout llTag, @NonNull SmartRefreshLayout refreshLayout, @NonNull TabLayout tabLayout, @NonNull LinearLayout top, @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.ivMenu = ivMenu;
        this.llTag = llTag;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.top = top;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override // ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentTabGenresBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflater cannot resolve the root's layout parameters against a
        // container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTabGenresBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. When attachToParent is true the root is added afterwards,
        // which requires a non-null parent.
        View root = inflater.inflate(2131558634, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTabGenresBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, and a null result leaves it unchanged and falls
        // through to the error. For example, if tabLayout is missing, the message names
        // tabLayout's ID, and top, tvTitle and viewPager are never searched.
        int id = 2131362410;
        ImageView ivMenu = (ImageView) ViewBindings.findChildViewById(rootView, 2131362410);
        if (ivMenu != null) {
            id = 2131362509;
            LinearLayout llTag = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362509);
            if (llTag != null) {
                id = 2131362957;
                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, 2131362957);
                if (refreshLayout != null) {
                    id = 2131363104;
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, 2131363104);
                    if (tabLayout != null) {
                        id = 2131363158;
                        LinearLayout top = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363158);
                        if (top != null) {
                            id = 2131363388;
                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, 2131363388);
                            if (tvTitle != null) {
                                id = 2131363462;
                                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, 2131363462);
                                if (viewPager != null) {
                                    // This cast requires the view passed to bind to be a
                                    // ConstraintLayout. Otherwise ClassCastException is thrown,
                                    // even though every child lookup succeeded.
                                    return new FragmentTabGenresBinding((ConstraintLayout) rootView, ivMenu, llTag, refreshLayout, tabLayout, top, tvTitle, viewPager);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
