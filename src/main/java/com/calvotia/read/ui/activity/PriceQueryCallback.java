/*
 * Completes a waiting CompletableDeferred with a products JSONObject built by
 * ActivityWebViewLocalPriceQuery from the price list it is invoked with, and logs the result under
 * the "web" tag.
 */
package com.calvotia.read.ui.activity;

import android.util.Log;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CompletableDeferred;

import org.json.JSONObject;

public final class PriceQueryCallback implements Function1 {
    public final CompletableDeferred<JSONObject> continuation;

    public PriceQueryCallback(CompletableDeferred<JSONObject> continuation) {
        this.continuation = continuation;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        List list = (List) obj;
        ActivityWebViewLocalPriceQuery priceQuery = ActivityWebViewLocalPriceQuery.INSTANCE;
        // A null list is treated as empty, so buildProductsJson never receives null.
        List prices = list == null ? EmptyList.INSTANCE : list;
        priceQuery.getClass();
        JSONObject result = priceQuery.buildProductsJson(prices);
        Log.d("web", "queryLocalPrice success result=" + result);
        CompletableDeferred<JSONObject> job = this.continuation;
        // A cancelled or already completed deferred is left alone, so a late callback can't change
        // its outcome.
        if (job.isActive()) {
            job.complete(result);
        }
        return Unit.INSTANCE;
    }
}
