package com.calvotia.read.ui.activity;

import android.util.Log;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.s0_2;

import org.json.JSONObject;

public final class LocalPriceCallback implements Function1 {
    public final kotlinx.coroutines.s_2 continuation;

    public LocalPriceCallback(kotlinx.coroutines.s_2 continuation) {

        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object o) {

        List products = (List) o;
        final LocalPriceQuery query = LocalPriceQuery.INSTANCE;
        if (products == null) products = EmptyList.INSTANCE;
        JSONObject payload = query.buildProductsJson(products);
        Log.d("web", "queryLocalPrice success result=" + payload);
        s0_2 cont = continuation;
        if (cont.isActive()) {
            cont.N(payload);
        }
        return Unit.INSTANCE;
    }
}
