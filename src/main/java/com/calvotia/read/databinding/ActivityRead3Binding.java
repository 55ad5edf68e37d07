/*
 * Wraps the activity_read3 layout in typed references to its children, so callers avoid repeated
 * id lookups and casts. Either inflate overload inflates the layout and passes the root to bind.
 * bind resolves each required child in a fixed order, casts it to its declared type and hands them
 * all to the private constructor. A binding is built only when every child is found; the first
 * absent id ends the search with a NullPointerException naming it, and no partial binding is
 * returned.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.calvotia.read.R;
import com.calvotia.read.ui.reader.ReaderView3;
import com.calvotia.read.ui.widget.CustomDrawerLayout;

/**
 * Only the static factories can create instances, because the constructor is private; implementing
 * ViewBinding lets generic code reach the root through getRoot.
 */
public final class ActivityRead3Binding implements ViewBinding {

    /**
     * Same object as drawerLayout: bind casts the one root view into both fields.
     */
    @NonNull
    private final CustomDrawerLayout rootView;

    /**
     * Every public field is final and non-null, because bind constructs the binding only after all
     * lookups have succeeded.
     */
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final CustomDrawerLayout drawerLayout;
    @NonNull
    public final FrameLayout flAdView;
    @NonNull
    public final FragmentContainerView frgBottomMenu;
    @NonNull
    public final FragmentContainerView frgBottomSettings;
    @NonNull
    public final FragmentContainerView frgChapterList;
    @NonNull
    public final ConstraintLayout frlBottomMenu;
    @NonNull
    public final ConstraintLayout frlBottomSettings;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final ReaderView3 readView;
    @NonNull
    public final TextView tvTitle;

    private ActivityRead3Binding(@NonNull CustomDrawerLayout rootView,
                                 @NonNull ConstraintLayout clContent, @NonNull CustomDrawerLayout drawerLayout,
                                 @NonNull FrameLayout flAdView,
                                 @NonNull FragmentContainerView frgBottomMenu,
                                 @NonNull FragmentContainerView frgBottomSettings,
                                 @NonNull FragmentContainerView frgChapterList,
                                 @NonNull ConstraintLayout frlBottomMenu,
                                 @NonNull ConstraintLayout frlBottomSettings, @NonNull ImageView ivBack,
                                 @NonNull LinearLayout llTop, @NonNull ReaderView3 readView,
                                 @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.drawerLayout = drawerLayout;
        this.flAdView = flAdView;
        this.frgBottomMenu = frgBottomMenu;
        this.frgBottomSettings = frgBottomSettings;
        this.frgChapterList = frgChapterList;
        this.frlBottomMenu = frlBottomMenu;
        this.frlBottomSettings = frlBottomSettings;
        this.ivBack = ivBack;
        this.llTop = llTop;
        this.readView = readView;
        this.tvTitle = tvTitle;
    }

    /**
     * A covariant override that returns CustomDrawerLayout rather than View, so callers can use
     * the drawer type without casting.
     */
    @Override
    @NonNull
    public CustomDrawerLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to build layout params from, so the root's own
     * layout attributes are not applied.
     */
    @NonNull
    public static ActivityRead3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRead3Binding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false always returns the layout root itself, which bind needs; with true the
        // inflater would return parent instead. A non-null parent still lets the inflater create
        // layout params for the root.
        View root = inflater.inflate(R.layout.activity_read3, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRead3Binding bind(@NonNull View rootView) {
        // Each child view is looked up in turn; the first missing one ends the block with its id.
        int id;
        missingId:
        {
            // The lookup order decides which id is reported when several are absent: cl_content is
            // checked first, then fl_ad_view, down to tv_title last.
            ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_content);
            if (clContent == null) {
                id = R.id.cl_content;
                break missingId;
            }

            // The drawer is the root itself, so it is cast rather than searched for among the
            // children. A root of another type throws ClassCastException here, but only after
            // cl_content has been found.
            CustomDrawerLayout drawerLayout = (CustomDrawerLayout) rootView;

            FrameLayout flAdView = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_ad_view);
            if (flAdView == null) {
                id = R.id.fl_ad_view;
                break missingId;
            }

            FragmentContainerView frgBottomMenu = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.frg_bottom_menu);
            if (frgBottomMenu == null) {
                id = R.id.frg_bottom_menu;
                break missingId;
            }

            FragmentContainerView frgBottomSettings =
                    (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.frg_bottom_settings);
            if (frgBottomSettings == null) {
                id = R.id.frg_bottom_settings;
                break missingId;
            }

            FragmentContainerView frgChapterList = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.frg_chapter_list);
            if (frgChapterList == null) {
                id = R.id.frg_chapter_list;
                break missingId;
            }

            ConstraintLayout frlBottomMenu = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.frl_bottom_menu);
            if (frlBottomMenu == null) {
                id = R.id.frl_bottom_menu;
                break missingId;
            }

            ConstraintLayout frlBottomSettings = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.frl_bottom_settings);
            if (frlBottomSettings == null) {
                id = R.id.frl_bottom_settings;
                break missingId;
            }

            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_back);
            if (ivBack == null) {
                id = R.id.iv_back;
                break missingId;
            }

            LinearLayout llTop = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_top);
            if (llTop == null) {
                id = R.id.ll_top;
                break missingId;
            }

            ReaderView3 readView = (ReaderView3) ViewBindings.findChildViewById(rootView, R.id.read_view);
            if (readView == null) {
                id = R.id.read_view;
                break missingId;
            }

            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvTitle == null) {
                id = R.id.tv_title;
                break missingId;
            }

            // rootView is cast again for the private root field, so getRoot and drawerLayout
            // return the same object.
            return new ActivityRead3Binding((CustomDrawerLayout) rootView, clContent, drawerLayout,
                    flAdView, frgBottomMenu, frgBottomSettings, frgChapterList, frlBottomMenu,
                    frlBottomSettings, ivBack, llTop, readView, tvTitle);
        }
        // For example, if fl_ad_view is absent, id holds R.id.fl_ad_view and getResourceName turns
        // it into its package-qualified name ending in id/fl_ad_view, which is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
