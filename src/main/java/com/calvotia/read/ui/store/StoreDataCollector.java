/*
 * Publishes each non-null Store from a flow to the view model's product state, then starts a
 * localized-price sync over every product collected from it. Before publishing, it logs the
 * milliseconds since $startTime. After publishing, it counts normal, recommended, ReadPass and
 * coin-pack products into a summary string that goes to syncLocalizedPrices with the current trace
 * id. The store is set before the sync call is made.
 */
package com.calvotia.read.ui.store;

import com.calvotia.read.billing.PaymentProductLocalPriceMergerKt;
import com.calvotia.read.billing.PaymentTraceLog;
import com.calvotia.read.model.Store;
import com.calvotia.read.model.entity.SubscriptionInfoBean;


import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StoreDataCollector implements FlowCollector {
    /**
     * Wall-clock milliseconds captured by the creator, used only to compute the elapsed time for
     * the log.
     */
    public final long $startTime;
    public final StoreViewModel $viewModel;

    public StoreDataCollector(long j, StoreViewModel storeViewModel) {
        this.$startTime = j;
        this.$viewModel = storeViewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        Store store = (Store) o;
        if (store != null) {
            long j = this.$startTime;
            StoreViewModel storeViewModel = this.$viewModel;
            // Example: a $startTime of 1000 and a current time of 1450 log 450 ms.
            long currentTimeMillis = System.currentTimeMillis() - j;
            PaymentTraceLog.INSTANCE.logWithTrace("支付弹窗数据准备完成，Product+Google总耗时=" + currentTimeMillis + "ms，发送给 UI 并后台同步 localized-price");
            MutableStateFlow productState = storeViewModel.getProductDetailEvents();
            // A MutableStateFlow ignores a value equal to its current one, so an equal store
            // emitted twice updates the UI only once, though the sync below still runs each time.
            productState.setValue(store);
            List allProducts = PaymentProductLocalPriceMergerKt.collectAllProducts(store);
            String traceId = PaymentTraceLog.traceId;
            int size = store.getProducts().size();
            Iterable iterable = (Iterable) store.getProducts();
            // The recommendation count starts at 0 and stays 0 when the product list is empty,
            // because the loop is skipped.
            int i = 0;
            // Count the products that carry a subscription recommendation
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                for (SubscriptionInfoBean.ProductBean productBean : (Iterable<SubscriptionInfoBean.ProductBean>) iterable) {
                    // Each product with a non-null recommendation adds one, and the overflow
                    // branch fires only if the int count wraps past Integer.MAX_VALUE.
                    if (productBean.getSubscription_recommendation() != null && ++i < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
            int size2 = store.getReadPassProducts().size();
            int size3 = store.getCoinsPackProducts().size();
            // Example: 5 products of which 2 are recommended, plus 1 ReadPass and 3 coin packs,
            // give 普通=5，推荐=2，ReadPass=1，CoinPack=3.
            String sb = new StringBuilder("普通=").append(size).append("，推荐=").append(i).append("，ReadPass=")
                    .append(size2)
                    .append("，CoinPack=")
                    .append(size3)
                    .toString();
            PaymentProductLocalPriceMergerKt.syncLocalizedPrices(allProducts, "支付弹窗后台", traceId, sb, null);
        }
        return Unit.INSTANCE;
    }
}
