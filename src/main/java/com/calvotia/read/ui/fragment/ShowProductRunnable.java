package com.calvotia.read.ui.fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.calvotia.read.model.entity.SubscriptionInfoBean;
import com.calvotia.read.ui.dialog.LimitedTimeSubDialog;
import com.calvotia.read.ui.discover.DiscoverViewModel;

/**
 * Shows the limited-time offer: the pop-up reads its product from the activity's Discover view
 * model, so the product is put there first.
 */
public final class ShowProductRunnable implements Runnable {
    public final TabDiscover2Fragment fragment;
    public final FragmentActivity activity;
    public final SubscriptionInfoBean.ProductBean product;

    public ShowProductRunnable(TabDiscover2Fragment fragment, FragmentActivity activity, SubscriptionInfoBean.ProductBean product) {
        this.fragment = fragment;
        this.activity = activity;
        this.product = product;
    }

    @Override
    public void run() {
        if (product == null || !fragment.isAdded()) return;
        new ViewModelProvider(activity).get(DiscoverViewModel.class).setSubProduct(product);
        new LimitedTimeSubDialog().show(fragment.getChildFragmentManager(), "LimitedTimeSubDialog");
    }
}
