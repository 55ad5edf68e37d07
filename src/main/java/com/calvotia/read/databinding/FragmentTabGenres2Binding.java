/*
 * Binds the genres-tab layout, rooted in a RelativeLayout, and exposes a LinearLayout, a TitleBar,
 * a VerticalTabLayout and a ViewPager2 as typed final fields. inflate builds the tree and calls
 * bind. bind looks up the four views in order and returns the binding only when all are present;
 * otherwise it throws with the resource name of the first missing one.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.calvotia.read.R;
import com.calvotia.read.ui.common.widget.TitleBar;
import com.calvotia.read.ui.widget.VerticalTabLayout;

public final class FragmentTabGenres2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llTag;

    /**
     * Bound from the XML id title_bar, so the field name and the id differ; renaming either one
     * means updating R.id.title_bar in bind to match.
     */
    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final VerticalTabLayout verticalTabLayout;

    /**
     * Typed as ViewPager2, so the layout must declare that class at R.id.viewPager or the cast in
     * bind throws ClassCastException.
     */
    @NonNull
    public final ViewPager2 viewPager;

    private FragmentTabGenres2Binding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llTag, @NonNull TitleBar titleBar,
            @NonNull VerticalTabLayout verticalTabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.llTag = llTag;
        this.titleBar = titleBar;
        this.verticalTabLayout = verticalTabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTabGenres2Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the caller to place getRoot() in a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTabGenres2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here; a true attachToParent is honored by addView below, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_tab_genres2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTabGenres2Binding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        // Every null lookup breaks out with id set to the missing view, so only the first missing
        // id is reported.
        missingId: {
            id = R.id.llTag;
            LinearLayout llTag = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTag == null) {
                break missingId;
            }

            // The only id in this layout written in snake case; the field is camel case.
            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.verticalTabLayout;
            VerticalTabLayout verticalTabLayout = (VerticalTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (verticalTabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The RelativeLayout cast runs last and throws ClassCastException if the layout root
            // is another type.
            return new FragmentTabGenres2Binding((RelativeLayout) rootView, llTag, titleBar,
                    verticalTabLayout, viewPager);
        }
        // Example: if verticalTabLayout is missing, llTag and title_bar are found, id holds
        // R.id.verticalTabLayout, and getResourceName turns it into the full resource name shown
        // in the message; viewPager is not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
