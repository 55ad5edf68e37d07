/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout: two
 * ImageViews, a LinearLayout and a TextView. The inflate overloads create the view tree from a
 * layout resource and pass its root to bind. bind looks up each required child by ID in a fixed
 * order and either builds the binding or throws on the first one that is absent. Callers then
 * reach the children through the public final fields and the root through getRoot.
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

public final class DialogTopUpBinding implements ViewBinding {
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llTime;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvTimeDes;

    private DialogTopUpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull LinearLayout llTime, @NonNull TextView tvTimeDes) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.llTime = llTime;
        this.tvTimeDes = tvTimeDes;
    }

    @Override // ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogTopUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for the root.
        // Attaching is done by hand below, so the returned view is always the inflated root and
        // never the parent.
        View root = inflater.inflate(2131558595, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTopUpBinding bind(@NonNull View rootView) {
        // id is set before each lookup and left alone once one fails, so the error below names
        // exactly the view that was not found.
        int id = 2131362374;
        ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, 2131362374);
        if (ivBg != null) {
            id = 2131362380;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, 2131362380);
            if (ivClose != null) {
                id = 2131362510;
                LinearLayout llTime = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362510);
                if (llTime != null) {
                    id = 2131363381;
                    TextView tvTimeDes = (TextView) ViewBindings.findChildViewById(rootView, 2131363381);
                    if (tvTimeDes != null) {
                        return new DialogTopUpBinding((ConstraintLayout) rootView, ivBg, ivClose, llTime, tvTimeDes);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
