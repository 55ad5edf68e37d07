/*
 * Binds a list-item layout to typed fields: a card, background and cover images, a dm image, and
 * text labels for ads, discount, free, number and title. inflate creates the layout and always
 * hands the new view to bind, and bind can also wrap a view that already exists. bind checks the
 * children in a fixed order, card first, and stops at the first one that is absent, reporting its
 * resource name. The root ConstraintLayout is stored as both rootView and clContent, so getRoot
 * and clContent return the same view.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class AdapterTrendingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvAds;
    @NonNull
    public final TextView tvDiscount;
    /**
     * Holds an ImageView despite the tv prefix. bind casts this lookup to ImageView, so the view
     * with this ID in the layout must be an image view, or binding fails with ClassCastException.
     */
    @NonNull
    public final ImageView tvDm;
    @NonNull
    public final TextView tvFree;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private; only bind calls it, after every lookup has returned a non-null view.
     */
    private AdapterTrendingBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView, @NonNull ConstraintLayout clContent, @NonNull ImageView ivBg, @NonNull ImageView ivCover, @NonNull TextView tvAds, @NonNull TextView tvDiscount, @NonNull ImageView tvDm, @NonNull TextView tvFree, @NonNull TextView tvNumber, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.clContent = clContent;
        this.ivBg = ivBg;
        this.ivCover = ivCover;
        this.tvAds = tvAds;
        this.tvDiscount = tvDiscount;
        this.tvDm = tvDm;
        this.tvFree = tvFree;
        this.tvNumber = tvNumber;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static AdapterTrendingBinding bind(@NonNull View view) {
        // id always holds the ID of the lookup being tried. When the nested checks stop early, the
        // error below reports that ID.
        int id = 2131361975;
        CardView cardView = (CardView)ViewBindings.findChildViewById(view, 2131361975);
        if (cardView != null) {
            // The root is cast only after the card is found. A missing card is therefore reported
            // first, even when the root has the wrong type. A wrong root type with the card
            // present raises ClassCastException.
            ConstraintLayout rootView = (ConstraintLayout)view;
            id = 2131362354;
            ImageView ivBg = (ImageView)ViewBindings.findChildViewById(view, 2131362354);
            if (ivBg != null) {
                id = 2131362366;
                ImageView ivCover = (ImageView)ViewBindings.findChildViewById(view, 2131362366);
                if (ivCover != null) {
                    id = 2131363161;
                    TextView tvAds = (TextView)ViewBindings.findChildViewById(view, 2131363161);
                    if (tvAds != null) {
                        id = 2131363227;
                        TextView tvDiscount = (TextView)ViewBindings.findChildViewById(view, 2131363227);
                        if (tvDiscount != null) {
                            id = 2131363229;
                            ImageView tvDm = (ImageView)ViewBindings.findChildViewById(view, 2131363229);
                            if (tvDm != null) {
                                id = 2131363240;
                                TextView tvFree = (TextView)ViewBindings.findChildViewById(view, 2131363240);
                                if (tvFree != null) {
                                    id = 2131363274;
                                    TextView tvNumber = (TextView)ViewBindings.findChildViewById(view, 2131363274);
                                    if (tvNumber != null) {
                                        id = 2131363361;
                                        TextView tvTitle = (TextView)ViewBindings.findChildViewById(view, 2131363361);
                                        if (tvTitle != null) {
                                            // rootView fills both the root and clContent slots,
                                            // because the content container is the root itself.
                                            return new AdapterTrendingBinding(rootView, cardView, rootView, ivBg, ivCover, tvAds, tvDiscount, tvDm, tvFree, tvNumber, tvTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. For example, if cardView through tvDiscount
        // are found but tvDm is not, id still holds the tvDm ID and the message names that
        // resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static AdapterTrendingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root receives no layout params from a container and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterTrendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, so it returns the new root rather than the
        // parent. Attaching happens through addView only when requested, and bind then searches
        // the inflated root.
        View view = inflater.inflate(2131558523, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    /**
     * Returns the same ConstraintLayout that clContent refers to.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
