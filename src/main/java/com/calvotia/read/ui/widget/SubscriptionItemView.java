/*
 * Selectable subscription-plan row inflated as a ConstraintLayout. onFinishInflate looks up the
 * title, price, strike-through price, discount and badge views, and hides the last three.
 * setSelected swaps text colors and background between the selected and unselected looks. The
 * static formatPrice turns a SubscriptionInfoBean.ProductBean into display text, preferring the
 * Google Play Billing price and falling back to the bean's stored price.
 */
package com.calvotia.read.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.ProductDetails;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.SubscriptionInfoBean;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SubscriptionItemView extends ConstraintLayout {
    public View background;
    public TextView badgeText;
    public Runnable finishCountAction;
    public TextView priceText;
    public TextView discountText;
    public TextView strikePriceText;
    public TextView titleText;

    public SubscriptionItemView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet, -1);
    }

    public static String formatPrice(SubscriptionInfoBean.ProductBean productBean) {
        // Any exception thrown while reading the billing details is swallowed and ends in the
        // fallback below.
        try {
            // With no ProductDetails, no subscription offers or no matching offer, the loop
            // returns nothing and the fallback is used.
            if (productBean.getProductDetails() != null && productBean.getProductDetails().getSubscriptionOfferDetails() != null) {
                for (ProductDetails.SubscriptionOfferDetails offer : productBean.getProductDetails().getSubscriptionOfferDetails()) {
                    // Only an offer whose plan id matches the product's base plan and whose tag
                    // list is empty is used.
                    if (offer.getBasePlanId().equals(productBean.getGBasePlanId()) && offer.getOfferTags().isEmpty()) {
                        ProductDetails.PricingPhases pricingPhases = offer.getPricingPhases();
                        if (!pricingPhases.getPricingPhaseList().isEmpty()) {
                            java.util.List<ProductDetails.PricingPhase> list = pricingPhases.getPricingPhaseList();
                            // Takes the last pricing phase, which in Play Billing is the recurring
                            // price after any free-trial or introductory phases.
                            return list.get(list.size() - 1).getFormattedPrice();
                        }
                    }
                }
            }
        } catch (Exception unused) {
        }
        // The stored price is treated as hundredths: 499 gives "$4.99" and 123456 gives
        // "$1,234.56", always with a "$" sign whatever the billing locale.
        return "$" + new DecimalFormat("#,##0.00").format(productBean.getPrice() / 100.0d);
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override // android.view.View
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Views are bound once here; setSelected dereferences them, so it must not run before
        // inflation finishes.
        this.background = findViewById(R.id.cl_root_subscription_activity);
        ImageView imageView = (ImageView) findViewById(R.id.iv_dot_subscription_activity);
        this.titleText = (TextView) findViewById(R.id.tv_title_subscription_activity);
        this.priceText = (TextView) findViewById(R.id.tv_price_subscription_activity);
        this.strikePriceText = (TextView) findViewById(R.id.tv_strike_price_subscription_activity);
        this.discountText = (TextView) findViewById(R.id.tv_discount_subscription_activity);
        this.badgeText = (TextView) findViewById(R.id.tv_badge_subscription_activity);
        TextView textView = (TextView) findViewById(R.id.tv_extra_subscription_activity);
        // Flag 16 is Paint.STRIKE_THRU_TEXT_FLAG, OR-ed in so the existing paint flags are kept.
        this.strikePriceText.setPaintFlags(this.strikePriceText.getPaintFlags() | 16);
        // Strike price, discount and badge start hidden, and nothing in this class shows them
        // again.
        this.strikePriceText.setVisibility(View.GONE);
        this.discountText.setVisibility(View.GONE);
        this.badgeText.setVisibility(View.GONE);
    }

    public void setFinishCountAction(Runnable runnable) {
        this.finishCountAction = runnable;
    }

    @Override // android.view.View
    public void setSelected(boolean selected) {
        this.titleText.setTextColor(getResources().getColor(selected ? R.color.white : R.color._666666));
        this.priceText.setTextColor(getResources().getColor(selected ? R.color.white : R.color._666666));
        this.background.setBackgroundResource(selected ? R.drawable.subs_item_price_background_selected : R.drawable.subs_item_price_background);
    }
}
