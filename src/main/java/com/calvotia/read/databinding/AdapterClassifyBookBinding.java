/*
 * Gives typed access to the children of the adapter_classify_book layout, whose root is a
 * ConstraintLayout. Either inflate overload produces that root and passes it to bind. bind looks
 * up eleven children by id in a fixed order: a CardView, two ImageViews and eight TextViews. A
 * binding exists only when every one of them is found; otherwise bind throws a
 * NullPointerException naming the first absent id.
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

import com.calvotia.read.R;

/**
 * Instances come only from inflate or bind, since the constructor is private.
 */
public final class AdapterClassifyBookBinding implements ViewBinding {
    /**
     * Not looked up: bind casts the view it is given. A root of another type therefore throws
     * ClassCastException, and only after all eleven child lookups have succeeded.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is final and non-null once bind returns, because construction happens only
     * after every lookup succeeds.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvAds;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDiscount;

    /**
     * Typed as ImageView despite its prefix; bind casts the view with id tv_dm to ImageView, so
     * that view must be an ImageView or a subclass of it.
     */
    @NonNull
    public final ImageView tvDm;

    @NonNull
    public final TextView tvFree;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvReadNum;

    @NonNull
    public final TextView tvUpdateStatus;

    private AdapterClassifyBookBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
                                       @NonNull ImageView ivCover, @NonNull TextView tvAds,
                                       @NonNull TextView tvAuthor, @NonNull TextView tvContent,
                                       @NonNull TextView tvDiscount, @NonNull ImageView tvDm,
                                       @NonNull TextView tvFree, @NonNull TextView tvName,
                                       @NonNull TextView tvReadNum, @NonNull TextView tvUpdateStatus) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.ivCover = ivCover;
        this.tvAds = tvAds;
        this.tvAuthor = tvAuthor;
        this.tvContent = tvContent;
        this.tvDiscount = tvDiscount;
        this.tvDm = tvDm;
        this.tvFree = tvFree;
        this.tvName = tvName;
        this.tvReadNum = tvReadNum;
        this.tvUpdateStatus = tvUpdateStatus;
    }

    /**
     * Returns ConstraintLayout rather than View, so callers can use it without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout attributes have no container to build layout
     * params from.
     */
    @NonNull
    public static AdapterClassifyBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterClassifyBookBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout root itself, which bind requires; a
        // given parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.adapter_classify_book, parent, false);
        // Requires a non-null parent when attachToParent is true; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterClassifyBookBinding bind(@NonNull View rootView) {
        // Each child view is looked up in turn; the first missing one ends the block with its id.
        int id;
        missingId:
        {
            // cardView is checked first and tv_update_status last, so when several views are
            // absent the earliest one in this order is the one reported.
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardView);
            if (cardView == null) {
                id = R.id.cardView;
                break missingId;
            }

            ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_cover);
            if (ivCover == null) {
                id = R.id.iv_cover;
                break missingId;
            }

            TextView tvAds = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_ads);
            if (tvAds == null) {
                id = R.id.tv_ads;
                break missingId;
            }

            TextView tvAuthor = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_author);
            if (tvAuthor == null) {
                id = R.id.tv_author;
                break missingId;
            }

            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_content);
            if (tvContent == null) {
                id = R.id.tv_content;
                break missingId;
            }

            TextView tvDiscount = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_discount);
            if (tvDiscount == null) {
                id = R.id.tv_discount;
                break missingId;
            }

            ImageView tvDm = (ImageView) ViewBindings.findChildViewById(rootView, R.id.tv_dm);
            if (tvDm == null) {
                id = R.id.tv_dm;
                break missingId;
            }

            TextView tvFree = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_free);
            if (tvFree == null) {
                id = R.id.tv_free;
                break missingId;
            }

            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_name);
            if (tvName == null) {
                id = R.id.tv_name;
                break missingId;
            }

            TextView tvReadNum = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_read_num);
            if (tvReadNum == null) {
                id = R.id.tv_read_num;
                break missingId;
            }

            TextView tvUpdateStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_update_status);
            if (tvUpdateStatus == null) {
                id = R.id.tv_update_status;
                break missingId;
            }

            // The cast happens only after all children are found, so a missing child is reported
            // before a wrong root type.
            return new AdapterClassifyBookBinding((ConstraintLayout) rootView, cardView, ivCover, tvAds,
                    tvAuthor, tvContent, tvDiscount, tvDm, tvFree, tvName, tvReadNum,
                    tvUpdateStatus);
        }
        // For example, if tv_free is absent, id holds R.id.tv_free, and the message ends with its
        // package-qualified name ending in id/tv_free.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
