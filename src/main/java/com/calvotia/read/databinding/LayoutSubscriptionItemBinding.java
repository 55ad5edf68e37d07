/*
 * Binds the subscription item layout, whose root is a SubscriptionItemView, to typed fields for
 * its background, selection icon and text views. The inflate methods create the view and pass it
 * to bind. You can also call bind directly on a root that is already inflated. bind looks up each
 * required child by ID and throws if one is absent, and the private constructor stores the
 * results. The fields are set once per binding and never reassigned.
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

import com.calvotia.read.R;
import com.calvotia.read.ui.widget.SubscriptionItemView;

public final class LayoutSubscriptionItemBinding implements ViewBinding {
    @NonNull
    private final SubscriptionItemView rootView;
    @NonNull
    public final ConstraintLayout clBg;
    @NonNull
    public final ImageView ivSelectState;
    @NonNull
    public final TextView tvLimitedTime;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvPriceExplain;
    @NonNull
    public final TextView tvPriceOrigin;
    @NonNull
    public final TextView tvTag;

    /**
     * Private, so instances come only from bind, which has already checked that every child
     * exists; the arguments follow the field order.
     */
    private LayoutSubscriptionItemBinding(@NonNull SubscriptionItemView subscriptionItemView, @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6) {
        this.rootView = subscriptionItemView;
        this.clBg = constraintLayout;
        this.ivSelectState = imageView;
        this.tvLimitedTime = textView;
        this.tvName = textView2;
        this.tvPrice = textView3;
        this.tvPriceExplain = textView4;
        this.tvPriceOrigin = textView5;
        this.tvTag = textView6;
    }

    @NonNull
    public static LayoutSubscriptionItemBinding bind(@NonNull View view) {
        // i always holds the ID of the lookup in progress, so the exception below names exactly
        // the missing view; if tv_price is absent, the first four lookups succeed, i is left at
        // R.id.tv_price, and the message carries that resource name.
        View view2 = view;
        int i = R.id.cl_bg;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view2, i);
        if (constraintLayout != null) {
            i = R.id.iv_select_state;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view2, i);
            if (imageView != null) {
                i = R.id.tv_limited_time;
                TextView textView = (TextView) ViewBindings.findChildViewById(view2, i);
                if (textView != null) {
                    i = R.id.tv_name;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view2, i);
                    if (textView2 != null) {
                        i = R.id.tv_price;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view2, i);
                        if (textView3 != null) {
                            i = R.id.tv_price_explain;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view2, i);
                            if (textView4 != null) {
                                i = R.id.tv_price_origin;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view2, i);
                                if (textView5 != null) {
                                    i = R.id.tv_tag;
                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view2, i);
                                    if (textView6 != null) {
                                        // The root itself is cast to SubscriptionItemView, so bind
                                        // fails with ClassCastException on a root of another type
                                        // even when every child is found.
                                        return new LayoutSubscriptionItemBinding((SubscriptionItemView) view2, constraintLayout, imageView, textView, textView2, textView3, textView4, textView5, textView6);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored ID into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutSubscriptionItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root's XML layout parameters are not turned into LayoutParams during
        // inflation.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutSubscriptionItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is passed as false, so the parent only guides layout parameters; when z is
        // true the view is added explicitly, which then needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.layout_subscription_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public SubscriptionItemView getRoot() {
        return this.rootView;
    }
}
