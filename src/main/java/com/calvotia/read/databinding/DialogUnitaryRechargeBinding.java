/*
 * Binds the dialog_unitary_recharge layout, whose root is a RelativeLayout, to one ImageView and
 * four TextViews. Both inflate methods build the tree and return bind's result, and bind can also
 * be applied to a tree from elsewhere; it checks the five children one by one and constructs the
 * binding only after all are found.
 */
package com.calvotia.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotia.read.R;

public final class DialogUnitaryRechargeBinding implements ViewBinding {

    /**
     * Returned by getRoot typed as RelativeLayout; it is the same instance bind was given.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvBuy;

    @NonNull
    public final TextView tvCk;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvDes;

    /**
     * Private, so a binding with a null child cannot be built outside bind.
     */
    private DialogUnitaryRechargeBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivIcon, @NonNull TextView tvBuy, @NonNull TextView tvCk,
            @NonNull TextView tvClose, @NonNull TextView tvDes) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvBuy = tvBuy;
        this.tvCk = tvCk;
        this.tvClose = tvClose;
        this.tvDes = tvDes;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUnitaryRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUnitaryRechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater only reads layout parameters from parent; the root is
        // added afterwards, if requested.
        View root = inflater.inflate(R.layout.dialog_unitary_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, a root added to parent in the step above stays attached.
        return bind(root);
    }

    @NonNull
    public static DialogUnitaryRechargeBinding bind(@NonNull View rootView) {
        // Resolves each child in turn; the first missing one is reported by its ID.
        int id;
        // A break from this block means the lookup just made returned null; id is left on that
        // lookup's ID.
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvBuy;
            TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvBuy == null) {
                break missingId;
            }

            id = R.id.tvCk;
            TextView tvCk = ViewBindings.findChildViewById(rootView, id);
            if (tvCk == null) {
                break missingId;
            }

            id = R.id.tvClose;
            TextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tvDes;
            TextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a RelativeLayout, otherwise
            // ClassCastException.
            return new DialogUnitaryRechargeBinding((RelativeLayout) rootView, ivIcon, tvBuy, tvCk,
                    tvClose, tvDes);
        }
        // Example: if tvBuy and tvCk are both absent, the check stops at tvBuy and the message
        // names package:id/tvBuy.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
