/*
 * Takes a remaining-time value as a Long, formats it with CountDownHelper.getFormatTime, and
 * writes it into the tvCountDown view of either a store product item binding or a VIP card
 * binding.
 */
package com.calvotia.read.ui.store;

import com.calvotia.read.databinding.AdapterStoreProductItemBinding;
import com.calvotia.read.databinding.AdapterStoreVipCardBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CountDownTextBinder implements Function1 {
    public final int variant;
    public final androidx.viewbinding.ViewBinding binding;

    public CountDownTextBinder(androidx.viewbinding.ViewBinding viewBinding, int i) {
        this.variant = i;
        this.binding = viewBinding;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Variant 0 expects an AdapterStoreProductItemBinding and any other variant casts to
        // AdapterStoreVipCardBinding, so the binding given to the constructor must match the
        // variant or the cast throws on the first tick.
        switch (this.variant) {
            case 0:
                AdapterStoreProductItemBinding adapterStoreProductItemBinding = (AdapterStoreProductItemBinding) this.binding;
                // Unboxing a null argument throws NullPointerException before any text is set.
                long longValue = (Long) obj;
                adapterStoreProductItemBinding.tvCountDown.setText(com.calvotia.read.utils.CountDownHelper.getFormatTime(longValue));
                return Unit.INSTANCE;
            default:
                AdapterStoreVipCardBinding adapterStoreVipCardBinding = (AdapterStoreVipCardBinding) this.binding;
                long longValue2 = (Long) obj;
                adapterStoreVipCardBinding.tvCountDown.setText(com.calvotia.read.utils.CountDownHelper.getFormatTime(longValue2));
                return Unit.INSTANCE;
        }
    }
}
