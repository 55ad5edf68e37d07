/*
 * Binds a small ConstraintLayout item made of an ImageView and two TextViews. It can be inflated
 * on its own or into a parent. bind checks the three children by ID in icon, description, title
 * order and returns the binding only if all three are present; otherwise it throws, naming the
 * first absent ID.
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

public final class LayoutSubscriptionBenefitBinding implements ViewBinding {
    @NonNull
    public final ImageView ivBenefitIcon;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvBenefitDes;
    @NonNull
    public final TextView tvBenefitTitle;

    private LayoutSubscriptionBenefitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBenefitIcon, @NonNull TextView tvBenefitDes, @NonNull TextView tvBenefitTitle) {
        this.rootView = rootView;
        this.ivBenefitIcon = ivBenefitIcon;
        this.tvBenefitDes = tvBenefitDes;
        this.tvBenefitTitle = tvBenefitTitle;
    }

    @Override // ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutSubscriptionBenefitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSubscriptionBenefitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater give the root layout parameters for that container,
        // while attaching stays under attachToParent. A null parent with attachToParent true
        // throws at addView.
        View root = inflater.inflate(2131558720, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSubscriptionBenefitBinding bind(@NonNull View rootView) {
        // id holds the current lookup's ID so the error can name it. For example, a missing
        // tvBenefitTitle leaves id at that view's value after the icon and description were both
        // found.
        int id = 2131362372;
        ImageView ivBenefitIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362372);
        if (ivBenefitIcon != null) {
            id = 2131363198;
            TextView tvBenefitDes = (TextView) ViewBindings.findChildViewById(rootView, 2131363198);
            if (tvBenefitDes != null) {
                id = 2131363199;
                TextView tvBenefitTitle = (TextView) ViewBindings.findChildViewById(rootView, 2131363199);
                if (tvBenefitTitle != null) {
                    return new LayoutSubscriptionBenefitBinding((ConstraintLayout) rootView, ivBenefitIcon, tvBenefitDes, tvBenefitTitle);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
