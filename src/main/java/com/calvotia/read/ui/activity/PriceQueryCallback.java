package com.calvotia.read.ui.activity;

import android.util.Log;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * Completes a waiting job with the local price result. A null list is treated as empty.
 */
public final class PriceQueryCallback implements Function1 {
    public final kotlinx.coroutines.s_2 continuation;

    public PriceQueryCallback(kotlinx.coroutines.s_2 continuation) {
        this.continuation = continuation;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        List list = (List) obj;
        ActivityWebViewLocalPriceQuery priceQuery = ActivityWebViewLocalPriceQuery.instance;
        List prices = list == null ? EmptyList.INSTANCE : list;
        priceQuery.getClass();
        JSONObject result = ActivityWebViewLocalPriceQuery.buildResult(prices);
        Log.d("web", "queryLocalPrice success result=" + result);
        kotlinx.coroutines.u0_2 job = this.continuation;
        // The result is handed over only while the job is still active. Otherwise it is just
        // logged.
        if (job.isActive()) {
            job.N(result);
        }
        return Unit.INSTANCE;
    }
}
