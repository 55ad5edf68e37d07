/*
 * Binds the discover-tab layout, rooted in a ConstraintLayout, to typed fields for two images, a
 * RelativeLayout, a CustomTabLayout and a ViewPager. The inflate overloads create the view tree
 * and pass it to bind, which finds each view by id in declaration order. bind either returns a
 * binding with every field filled or throws with the name of the first missing id, and the private
 * constructor sets each final field once.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.calvotia.read.R;
import com.calvotia.read.ui.widget.CustomTabLayout;

public final class FragmentTabDiscover3Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final ImageView ivTask;

    @NonNull
    public final RelativeLayout reTop;

    /**
     * The layout must declare this app-specific class, or a subclass of it, at R.id.tabLayout, or
     * the cast in bind fails.
     */
    @NonNull
    public final CustomTabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    private FragmentTabDiscover3Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivSearch, @NonNull ImageView ivTask, @NonNull RelativeLayout reTop,
            @NonNull CustomTabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.ivSearch = ivSearch;
        this.ivTask = ivTask;
        this.reTop = reTop;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTabDiscover3Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root's XML layout params are not resolved against
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTabDiscover3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done with addView rather than by the inflater, so when attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_tab_discover3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTabDiscover3Binding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        // A break from this block means the view for the current id was not found; reaching the
        // return means all five were.
        missingId: {
            id = R.id.ivSearch;
            ImageView ivSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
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
            CustomTabLayout tabLayout = (CustomTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast only after all five lookups succeed, and the cast throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new FragmentTabDiscover3Binding((ConstraintLayout) rootView, ivSearch, ivTask,
                    reTop, tabLayout, viewPager);
        }
        // Example: with ivTask missing, ivSearch is found, the ivTask lookup returns null, and the
        // message names R.id.ivTask; reTop, tabLayout and viewPager are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
