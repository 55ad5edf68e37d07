/*
 * Completes a CompletableDeferred with JSON built from a product list by
 * ActivityWebViewLocalPriceQuery.buildProductsJson, logging the payload under the tag web.
 */
package com.calvotia.read.ui.activity;

import android.util.Log;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CompletableDeferred;

import org.json.JSONObject;

public final class LocalPriceCallback implements Function1<List<?>, Unit> {
    public final CompletableDeferred<JSONObject> continuation;

    public LocalPriceCallback(CompletableDeferred<JSONObject> continuation) {

        this.continuation = continuation;
    }

    @Override
    public final Unit invoke(List<?> o) {

        List products = o;
        final ActivityWebViewLocalPriceQuery query = ActivityWebViewLocalPriceQuery.INSTANCE;
        // A null list is treated as empty, so buildProductsJson always gets a list.
        if (products == null) products = EmptyList.INSTANCE;
        JSONObject payload = query.buildProductsJson(products);
        Log.d("web", "queryLocalPrice success result=" + payload);
        CompletableDeferred<JSONObject> cont = continuation;
        // A deferred that was cancelled or already completed is not active and is left untouched.
        if (cont.isActive()) {
            cont.complete(payload);
        }
        return Unit.INSTANCE;
    }
}
