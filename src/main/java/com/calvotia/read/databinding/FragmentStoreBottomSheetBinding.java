/*
 * Inflates or wraps the store bottom-sheet layout and keeps typed references to its views, so
 * callers reach each view through a field instead of repeated lookups. Either inflate overload
 * builds the view tree and hands it to bind, or a caller passes an already inflated tree to bind
 * directly. bind looks up each required id in a fixed order and throws on the first one that is
 * absent, so a finished binding never holds a null view. The root view is not looked up but taken
 * as flContent, so getRoot() and flContent return the same ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.R;

public final class FragmentStoreBottomSheetBinding implements ViewBinding {
    /**
     * Top view of the inflated layout, returned by getRoot(); bind passes it the same object it
     * stores in flContent.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bg;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clLimitedAct;

    /**
     * Not found by id: bind casts the root view itself, so this field is always the same object as
     * getRoot().
     */
    @NonNull
    public final ConstraintLayout flContent;

    @NonNull
    public final ImageView ivStoreBackground;

    @NonNull
    public final ImageView ivStoreClose;

    @NonNull
    public final ImageView ivStoreIconGift;

    @NonNull
    public final RecyclerView rcvStore;

    @NonNull
    public final TextView tvBonusDes;

    @NonNull
    public final TextView tvLimitedTimes;

    @NonNull
    public final TextView tvStoreBalances;

    @NonNull
    public final TextView tvStoreCoinsNum;

    @NonNull
    public final TextView tvStoreTitle;

    /**
     * Private, so instances come only from bind, which has already checked that every reference it
     * passes is non-null.
     */
    private FragmentStoreBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
            @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clLimitedAct,
            @NonNull ConstraintLayout flContent, @NonNull ImageView ivStoreBackground,
            @NonNull ImageView ivStoreClose, @NonNull ImageView ivStoreIconGift,
            @NonNull RecyclerView rcvStore, @NonNull TextView tvBonusDes,
            @NonNull TextView tvLimitedTimes, @NonNull TextView tvStoreBalances, @NonNull TextView tvStoreCoinsNum,
            @NonNull TextView tvStoreTitle) {
        this.rootView = rootView;
        this.bg = bg;
        this.clContent = clContent;
        this.clLimitedAct = clLimitedAct;
        this.flContent = flContent;
        this.ivStoreBackground = ivStoreBackground;
        this.ivStoreClose = ivStoreClose;
        this.ivStoreIconGift = ivStoreIconGift;
        this.rcvStore = rcvStore;
        this.tvBonusDes = tvBonusDes;
        this.tvLimitedTimes = tvLimitedTimes;
        this.tvStoreBalances = tvStoreBalances;
        this.tvStoreCoinsNum = tvStoreCoinsNum;
        this.tvStoreTitle = tvStoreTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout params are not resolved against a container
     * and the root is attached nowhere.
     */
    @NonNull
    public static FragmentStoreBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStoreBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the root is added by hand below, while a non-null parent
        // still supplies its layout params. With attachToParent true, parent must be non-null or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_store_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStoreBottomSheetBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        // Each failed lookup breaks out of this block with id still naming the missing view and
        // skips every later lookup; only a complete pass reaches the return.
        missingId: {
            id = R.id.bg;
            // Searches rootView's descendants for the id; the cast throws ClassCastException if
            // the layout gives that id another view type.
            ImageView bg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.clContent;
            ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.clLimitedAct;
            ConstraintLayout clLimitedAct = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clLimitedAct == null) {
                break missingId;
            }

            // Cast rather than searched, so this throws ClassCastException before the later
            // lookups run if the layout's root is not a ConstraintLayout.
            ConstraintLayout flContent = (ConstraintLayout) rootView;

            id = R.id.ivStoreBackground;
            ImageView ivStoreBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivStoreBackground == null) {
                break missingId;
            }

            id = R.id.ivStoreClose;
            ImageView ivStoreClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivStoreClose == null) {
                break missingId;
            }

            id = R.id.ivStoreIconGift;
            ImageView ivStoreIconGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivStoreIconGift == null) {
                break missingId;
            }

            id = R.id.rcvStore;
            RecyclerView rcvStore = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcvStore == null) {
                break missingId;
            }

            id = R.id.tvBonusDes;
            TextView tvBonusDes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBonusDes == null) {
                break missingId;
            }

            id = R.id.tvLimitedTimes;
            TextView tvLimitedTimes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLimitedTimes == null) {
                break missingId;
            }

            id = R.id.tvStoreBalances;
            TextView tvStoreBalances = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStoreBalances == null) {
                break missingId;
            }

            id = R.id.tvStoreCoinsNum;
            TextView tvStoreCoinsNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStoreCoinsNum == null) {
                break missingId;
            }

            id = R.id.tvStoreTitle;
            TextView tvStoreTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStoreTitle == null) {
                break missingId;
            }

            // flContent fills two slots, the private rootView and the public flContent field.
            return new FragmentStoreBottomSheetBinding(flContent, bg, clContent,
                    clLimitedAct, flContent, ivStoreBackground, ivStoreClose, ivStoreIconGift, rcvStore,
                    tvBonusDes, tvLimitedTimes, tvStoreBalances, tvStoreCoinsNum, tvStoreTitle);
        }
        // Example: if rcvStore is absent, bg through ivStoreIconGift are found, id is
        // R.id.rcvStore when the block breaks, and the message ends with that id's full resource
        // name; the four text views after it are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
