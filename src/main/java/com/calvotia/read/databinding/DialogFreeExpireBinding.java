/*
 * Wraps the inflated dialog_free_expire layout, a LinearLayout root with one ImageView and two
 * TextViews, and exposes each child as a field. Both inflate methods end in bind, which looks up
 * every child and builds the instance only when all three are found.
 */
package com.calvotia.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotia.read.R;

/**
 * 免费时间已到期
 */
public final class DialogFreeExpireBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvSure;

    /**
     * Private, so instances come only from bind, which passes non-null views for every field.
     */
    private DialogFreeExpireBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvDes, @NonNull TextView tvSure) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvDes = tvDes;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFreeExpireBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFreeExpireBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the parent only supplies layout parameters; attaching is
        // done below, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_free_expire, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFreeExpireBinding bind(@NonNull View rootView) {
        // Resolves each child in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvDes;
            TextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tvSure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new DialogFreeExpireBinding((LinearLayout) rootView, ivIcon, tvDes, tvSure);
        }
        // id still holds the failed lookup, e.g. R.id.tvDes when ivIcon was found but tvDes was
        // not, and getResourceName turns it into a name like package:id/tvDes.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
