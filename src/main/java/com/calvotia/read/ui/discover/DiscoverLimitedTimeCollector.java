/*
 * Each emitted subscription product makes the fragment show its limited time subscription dialog.
 * The value is only cast to ProductBean, which throws ClassCastException for any other type.
 */
package com.calvotia.read.ui.discover;

import com.calvotia.read.model.entity.SubscriptionInfoBean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class DiscoverLimitedTimeCollector implements FlowCollector {
  public final TabDiscover3Fragment fragment;

  public DiscoverLimitedTimeCollector(TabDiscover3Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    SubscriptionInfoBean.ProductBean productBean = (SubscriptionInfoBean.ProductBean) value;
    this.fragment.showLimitedTimeSubDialog();
    // Returning Unit ends the emit without suspending.
    return Unit.INSTANCE;
  }
}
