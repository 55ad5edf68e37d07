/*
 * Lists the subscription plans of the host activity's subscription info, one text row a plan. The
 * info is read once, when the view is created, so a later change shows only when the view is built
 * again. A null info or null product list leaves the list container empty.
 */
package com.calvotia.read.ui.fragment.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calvotia.read.R;
import com.calvotia.read.model.entity.SubscriptionInfoBean;
import com.calvotia.read.ui.activity.SubscriptionActivity;

/**
 * SubscriptionActivity's page for a user without VIP: the plans of the subscription info the
 * activity loaded and merged with Play's prices, one title and price a row.
 */
public class SubscribeFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscribe, container, false);
        LinearLayout products = view.findViewById(R.id.lin_subscription_items);
        // The cast throws ClassCastException unless the fragment sits in a SubscriptionActivity,
        // and requireActivity throws if the fragment is not attached.
        SubscriptionInfoBean bean = ((SubscriptionActivity) requireActivity()).getSubscriptionInfoBean();
        if (bean != null && bean.getProducts() != null) {
            for (SubscriptionInfoBean.ProductBean product : bean.getProducts()) {
                // Inflated against the LinearLayout without attaching, so the row gets that
                // parent's layout params; it is added explicitly below.
                TextView row = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, products, false);
                // The price is divided by 100 before formatting, so a price of 499 is shown as
                // 4.99.
                row.setText(getString(R.string.subscribe_product_row, product.getTitle(), product.getPrice() / 100f));
                products.addView(row);
            }
        }
        return view;
    }
}
