/*
 * Binds the dialog_welfare layout, a ConstraintLayout root, to two ImageViews, a RecyclerView and
 * a TextView. inflate creates the view tree and forwards it to bind, which finds the four children
 * in order and constructs the binding only when every one is present; otherwise it throws naming
 * the first missing ID.
 */
package com.calvotia.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotia.read.R;

public final class DialogWelfareBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivTitle;

    /**
     * Typed as RecyclerView, so the view under R.id.rvList must be one or a subclass, or bind
     * throws ClassCastException.
     */
    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvSure;

    /**
     * Private; only bind calls it, after every lookup has succeeded.
     */
    private DialogWelfareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
            @NonNull ImageView ivTitle, @NonNull RecyclerView rvList, @NonNull TextView tvSure) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivTitle = ivTitle;
        this.rvList = rvList;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWelfareBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attach false, so the root's layout attributes are not
        // turned into layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWelfareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the block below attaches only on request and needs parent
        // non-null.
        View root = inflater.inflate(R.layout.dialog_welfare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWelfareBinding bind(@NonNull View rootView) {
        // Resolves each child in turn; the first missing one is reported by its ID.
        int id;
        // Any failed lookup breaks out here with id set to that lookup's ID, skipping the
        // constructor.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivTitle;
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.rvList;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tvSure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            return new DialogWelfareBinding((ConstraintLayout) rootView, ivClose, ivTitle, rvList,
                    tvSure);
        }
        // Example: if ivClose and ivTitle exist but rvList does not, id is R.id.rvList and the
        // message names package:id/rvList.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
