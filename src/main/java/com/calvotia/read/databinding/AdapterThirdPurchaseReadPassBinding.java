/*
 * Binds the row layout that holds an icon, an icon mask, a selection marker and three text labels
 * to typed fields, so callers reach those views without repeated lookups. Callers either inflate
 * the layout through an inflate method or pass an already inflated view to bind. Both paths end in
 * bind, which finds each child by ID and builds the instance. The root view also serves as
 * clContent, so both fields refer to the same ConstraintLayout.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class AdapterThirdPurchaseReadPassBinding implements ViewBinding {
    /**
     * Returned by getRoot, and always the same object as clContent because bind passes the root
     * for both.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivIconDarkMask;
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPromote;
    @NonNull
    public final TextView tvSubTitle;

    /**
     * Private, so instances come only from bind, which has already checked that every child
     * argument is non-null.
     */
    private AdapterThirdPurchaseReadPassBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent, @NonNull ImageView ivIcon, @NonNull ImageView ivIconDarkMask, @NonNull ImageView ivSelect, @NonNull TextView tvName, @NonNull TextView tvPromote, @NonNull TextView tvSubTitle) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.ivIcon = ivIcon;
        this.ivIconDarkMask = ivIconDarkMask;
        this.ivSelect = ivSelect;
        this.tvName = tvName;
        this.tvPromote = tvPromote;
        this.tvSubTitle = tvSubTitle;
    }

    @NonNull
    public static AdapterThirdPurchaseReadPassBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException rather than with the missing-view error.
        ConstraintLayout rootView = (ConstraintLayout)view;
        // id is set to the ID of the lookup about to run, so when a lookup returns null, control
        // falls out of the nested ifs with id naming the first missing view.
        int id = 2131362376;
        ImageView ivIcon = (ImageView)ViewBindings.findChildViewById(view, 2131362376);
        if (ivIcon != null) {
            id = 2131362378;
            ImageView ivIconDarkMask = (ImageView)ViewBindings.findChildViewById(view, 2131362378);
            if (ivIconDarkMask != null) {
                id = 2131362401;
                ImageView ivSelect = (ImageView)ViewBindings.findChildViewById(view, 2131362401);
                if (ivSelect != null) {
                    id = 2131363269;
                    TextView tvName = (TextView)ViewBindings.findChildViewById(view, 2131363269);
                    if (tvName != null) {
                        id = 2131363290;
                        TextView tvPromote = (TextView)ViewBindings.findChildViewById(view, 2131363290);
                        if (tvPromote != null) {
                            id = 2131363343;
                            TextView tvSubTitle = (TextView)ViewBindings.findChildViewById(view, 2131363343);
                            if (tvSubTitle != null) {
                                // rootView is passed twice because the layout's root is itself the
                                // clContent view.
                                return new AdapterThirdPurchaseReadPassBinding(rootView, rootView, ivIcon, ivIconDarkMask, ivSelect, tvName, tvPromote, tvSubTitle);
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. For example, if ivIcon and ivIconDarkMask are
        // found but ivSelect is not, id still holds the ivSelect ID, and the message carries that
        // resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static AdapterThirdPurchaseReadPassBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent-derived layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterThirdPurchaseReadPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build layout params. Attaching is left to addView below so the
        // inflater returns the inflated root itself, which is the view bind has to search.
        View view = inflater.inflate(2131558522, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
