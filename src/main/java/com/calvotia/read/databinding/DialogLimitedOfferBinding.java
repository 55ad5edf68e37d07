/*
 * Binds the dialog_limited_offer layout, whose root is a ConstraintLayout, to twenty typed child
 * fields: one ConstraintLayout, two ImageViews, three LinearLayouts, two RelativeLayouts and
 * twelve TextViews. The two inflate methods create the view tree and pass it to bind, and bind may
 * also be called directly on a tree inflated elsewhere. bind resolves the children one at a time
 * and calls the private constructor only after all twenty are found, so every public field of a
 * built instance refers to a view inside the root's tree.
 */
package com.calvotia.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotia.read.R;

public final class DialogLimitedOfferBinding implements ViewBinding {

    /**
     * Kept private and returned only through getRoot, which declares the narrower ConstraintLayout
     * type rather than View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found as a descendant of rootView, so it is a different view from the root even though both
     * are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final LinearLayout llDowntime;

    @NonNull
    public final LinearLayout llLeft;

    @NonNull
    public final LinearLayout llRight;

    @NonNull
    public final RelativeLayout reHead;

    @NonNull
    public final RelativeLayout reInfo;

    @NonNull
    public final TextView tvBonus;

    @NonNull
    public final TextView tvCoins;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvHour;

    @NonNull
    public final TextView tvMine;

    @NonNull
    public final TextView tvOldBonus;

    @NonNull
    public final TextView tvOldCoins;

    @NonNull
    public final TextView tvOldPrice;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvSeconds;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private and only called from bind; the argument order follows the alphabetical order of the
     * view IDs, so a new view must be added to the fields, this list and the call in bind
     * together.
     */
    private DialogLimitedOfferBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContent, @NonNull ImageView ivClose,
            @NonNull ImageView ivHead, @NonNull LinearLayout llDowntime,
            @NonNull LinearLayout llLeft, @NonNull LinearLayout llRight,
            @NonNull RelativeLayout reHead, @NonNull RelativeLayout reInfo,
            @NonNull TextView tvBonus, @NonNull TextView tvCoins, @NonNull TextView tvDes,
            @NonNull TextView tvHour, @NonNull TextView tvMine, @NonNull TextView tvOldBonus,
            @NonNull TextView tvOldCoins, @NonNull TextView tvOldPrice, @NonNull TextView tvPrice,
            @NonNull TextView tvSeconds, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.ivClose = ivClose;
        this.ivHead = ivHead;
        this.llDowntime = llDowntime;
        this.llLeft = llLeft;
        this.llRight = llRight;
        this.reHead = reHead;
        this.reInfo = reInfo;
        this.tvBonus = tvBonus;
        this.tvCoins = tvCoins;
        this.tvDes = tvDes;
        this.tvHour = tvHour;
        this.tvMine = tvMine;
        this.tvOldBonus = tvOldBonus;
        this.tvOldCoins = tvOldCoins;
        this.tvOldPrice = tvOldPrice;
        this.tvPrice = tvPrice;
        this.tvSeconds = tvSeconds;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same root view that bind received, not a copy.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLimitedOfferBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout parameters from a container and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLimitedOfferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here; when attachToParent is true the root is added afterwards
        // with addView, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_limited_offer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a missing child still leaves the root added to parent
        // when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static DialogLimitedOfferBinding bind(@NonNull View rootView) {
        // Resolves each child in turn; the first missing one is reported by its ID.
        int id;
        // Leaving this block by break skips the constructor call and falls through to the error
        // path, with id set to the ID that was just tried.
        missingId: {
            // Lookups run in a fixed order and stop at the first failure; if both llLeft and
            // tvTitle are absent, only llLeft is reported.
            id = R.id.clContent;
            // The result is typed by the variable it is assigned to, so a view of the wrong class
            // under this ID fails with ClassCastException rather than the missing-view error.
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivHead;
            ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.llDowntime;
            LinearLayout llDowntime = ViewBindings.findChildViewById(rootView, id);
            if (llDowntime == null) {
                break missingId;
            }

            id = R.id.llLeft;
            LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
            if (llLeft == null) {
                break missingId;
            }

            id = R.id.llRight;
            LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
            if (llRight == null) {
                break missingId;
            }

            id = R.id.reHead;
            RelativeLayout reHead = ViewBindings.findChildViewById(rootView, id);
            if (reHead == null) {
                break missingId;
            }

            id = R.id.reInfo;
            RelativeLayout reInfo = ViewBindings.findChildViewById(rootView, id);
            if (reInfo == null) {
                break missingId;
            }

            id = R.id.tvBonus;
            TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
            if (tvBonus == null) {
                break missingId;
            }

            id = R.id.tvCoins;
            TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvCoins == null) {
                break missingId;
            }

            id = R.id.tvDes;
            TextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tvHour;
            TextView tvHour = ViewBindings.findChildViewById(rootView, id);
            if (tvHour == null) {
                break missingId;
            }

            id = R.id.tvMine;
            TextView tvMine = ViewBindings.findChildViewById(rootView, id);
            if (tvMine == null) {
                break missingId;
            }

            id = R.id.tvOldBonus;
            TextView tvOldBonus = ViewBindings.findChildViewById(rootView, id);
            if (tvOldBonus == null) {
                break missingId;
            }

            id = R.id.tvOldCoins;
            TextView tvOldCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvOldCoins == null) {
                break missingId;
            }

            id = R.id.tvOldPrice;
            TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOldPrice == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvSeconds;
            TextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
            if (tvSeconds == null) {
                break missingId;
            }

            id = R.id.tvSure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeed; the cast requires the layout root to
            // be a ConstraintLayout.
            return new DialogLimitedOfferBinding((ConstraintLayout) rootView, clContent, ivClose,
                    ivHead, llDowntime, llLeft, llRight, reHead, reInfo, tvBonus, tvCoins, tvDes,
                    tvHour, tvMine, tvOldBonus, tvOldCoins, tvOldPrice, tvPrice, tvSeconds, tvSure,
                    tvTitle);
        }
        // Worked case: if tvPrice is missing, the lookups through tvOldPrice succeed, id is
        // R.id.tvPrice, and the message ends with a resource name of the form package:id/tvPrice.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown rather than returning null, so bind never hands back a
        // partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
