/*
 * Binds the library-tab layout, rooted in a LinearLayoutCompat, to typed fields for two images, a
 * RelativeLayout, a Material TabLayout and a ViewPager2. Both inflate overloads funnel into bind,
 * which searches the five ids in field order and throws on the first one missing. Only bind calls
 * the private constructor, so every field in a returned binding is non-null.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.calvotia.read.R;

public final class FragmentTabLibrary2Binding implements ViewBinding {
    /**
     * Because the root is a LinearLayoutCompat, getRoot() returns that type rather than a plain
     * View.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final ImageView ivTask;

    @NonNull
    public final RelativeLayout reTop;

    /**
     * The Material Components TabLayout, unlike the app's own CustomTabLayout in the discover
     * binding; bind's cast requires this class at R.id.tabLayout.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private FragmentTabLibrary2Binding(@NonNull LinearLayoutCompat rootView,
            @NonNull ImageView ivEdit, @NonNull ImageView ivTask, @NonNull RelativeLayout reTop,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.ivEdit = ivEdit;
        this.ivTask = ivTask;
        this.reTop = reTop;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTabLibrary2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached with no parent, so the root's layout params are not resolved against
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTabLibrary2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true, addView does it and parent
        // must not be null.
        View root = inflater.inflate(R.layout.fragment_tab_library2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTabLibrary2Binding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        // Lookups run in field order, and the first null one leaves this block with id still set
        // to that view.
        missingId: {
            id = R.id.ivEdit;
            ImageView ivEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.ivTask;
            ImageView ivTask = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTask == null) {
                break missingId;
            }

            id = R.id.reTop;
            RelativeLayout reTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (reTop == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a
            // LinearLayoutCompat; it runs only after all five lookups pass.
            return new FragmentTabLibrary2Binding((LinearLayoutCompat) rootView, ivEdit, ivTask,
                    reTop, tabLayout, viewPager);
        }
        // Example: with reTop missing, ivEdit and ivTask are found, id is R.id.reTop at the break,
        // and the exception message ends with its resource name; tabLayout and viewPager are not
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
