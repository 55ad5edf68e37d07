/*
 * Binds a list-item layout for an unlocked chapter entry to typed fields: a card, a cover image,
 * and labels for book name, chapter name, a number description and time. Both inflate methods end
 * in bind, which looks up each child by ID in a fixed order. bind either returns a full binding or
 * throws with the name of the first missing child. The root is cast only when the instance is
 * built, after every child was found.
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

public final class AdapterUnlockChapterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvBookName;
    @NonNull
    public final TextView tvChapterName;
    @NonNull
    public final TextView tvNumDes;
    @NonNull
    public final TextView tvTime;

    /**
     * Private; bind is the only caller, and it passes only views whose lookups succeeded.
     */
    private AdapterUnlockChapterBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView, @NonNull ImageView ivCover, @NonNull TextView tvBookName, @NonNull TextView tvChapterName, @NonNull TextView tvNumDes, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.ivCover = ivCover;
        this.tvBookName = tvBookName;
        this.tvChapterName = tvChapterName;
        this.tvNumDes = tvNumDes;
        this.tvTime = tvTime;
    }

    @NonNull
    public static AdapterUnlockChapterBinding bind(@NonNull View view) {
        // id tracks the lookup being tried, so if a later check fails, the thrown message names
        // that view's resource rather than an earlier one.
        int id = 2131361975;
        CardView cardView = (CardView)ViewBindings.findChildViewById(view, 2131361975);
        if (cardView != null) {
            id = 2131362366;
            ImageView ivCover = (ImageView)ViewBindings.findChildViewById(view, 2131362366);
            if (ivCover != null) {
                id = 2131363189;
                TextView tvBookName = (TextView)ViewBindings.findChildViewById(view, 2131363189);
                if (tvBookName != null) {
                    id = 2131363195;
                    TextView tvChapterName = (TextView)ViewBindings.findChildViewById(view, 2131363195);
                    if (tvChapterName != null) {
                        id = 2131363273;
                        TextView tvNumDes = (TextView)ViewBindings.findChildViewById(view, 2131363273);
                        if (tvNumDes != null) {
                            id = 2131363354;
                            TextView tvTime = (TextView)ViewBindings.findChildViewById(view, 2131363354);
                            if (tvTime != null) {
                                // The root cast comes after all six lookups, so a root that is not
                                // a ConstraintLayout raises ClassCastException only when every
                                // child exists.
                                return new AdapterUnlockChapterBinding((ConstraintLayout)view, cardView, ivCover, tvBookName, tvChapterName, tvNumDes, tvTime);
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. For example, if cardView, ivCover and
        // tvBookName are found but tvChapterName is not, the message names the tvChapterName
        // resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static AdapterUnlockChapterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container layout params are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterUnlockChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the new root, which is what bind must
        // search. addView attaches the view afterward when requested.
        View view = inflater.inflate(2131558524, parent, false);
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
