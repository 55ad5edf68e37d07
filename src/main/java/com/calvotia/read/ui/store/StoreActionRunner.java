/*
 * Zero-argument callback whose variant decides what it does. Variants 0 to 11 pass the captured
 * continuation and an outcome pair to b_2.T, then hide the progress dialog on the captured host.
 * Odd variants in that range also reset purchase state. The default branch instead reads the
 * stored Function1 from an androidx.work e_2 holder, applies it to a class reference, and wraps
 * the result in a new ua.k_2.
 */
package com.calvotia.read.ui.store;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StoreActionRunner implements Function0 {
    public final int variant;
    /**
     * Declared as Object so one field can hold a kotlinx.coroutines.j for variants 0 to 11 or an
     * e_2 holder for the default branch; if the object does not match the variant, its cast fails
     * only when invoke runs.
     */
    public final Object $channel;
    /**
     * For variants 0 to 11 this is the host whose progress dialog is hidden; for the default
     * branch it is the kotlin.reflect c_2 argument given to the stored function.
     */
    public final Object $this_hideProgressDialog;

    public StoreActionRunner(int variant, Object channel, Object host) {
        this.variant = variant;
        this.$channel = channel;
        this.$this_hideProgressDialog = host;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Even variants send Pair(FALSE, TRUE); odd variants send Pair(FALSE, FALSE) and then call
        // resetPurchaseState. For example, variant 4 sends (false, true) and leaves purchase state
        // alone, while variant 5 sends (false, false) and resets it.
        switch (this.variant) {
            case 0:
                // In every numbered branch the pair is sent before the dialog is hidden, and the
                // reset, where present, comes last.
                com.google.firebase.b_2.T((kotlinx.coroutines.j) this.$channel, new Pair(Boolean.FALSE, Boolean.TRUE));
                StoreExtKt.hideProgressDialog((h.m_2) this.$this_hideProgressDialog);
                return Unit.INSTANCE;
            case 1:
                com.google.firebase.b_2.T((kotlinx.coroutines.j) this.$channel, new Pair(Boolean.FALSE, Boolean.FALSE));
                StoreExtKt.hideProgressDialog((h.m_2) this.$this_hideProgressDialog);
                StoreExtKt.resetPurchaseState();
                return Unit.INSTANCE;
            case 2:
                com.google.firebase.b_2.T((kotlinx.coroutines.j) this.$channel, new Pair(Boolean.FALSE, Boolean.TRUE));
                StoreExtKt.hideProgressDialog((h.m_2) this.$this_hideProgressDialog);
                return Unit.INSTANCE;
            case 3:
                com.google.firebase.b_2.T((kotlinx.coroutines.j) this.$channel, new Pair(Boolean.FALSE, Boolean.FALSE));
                StoreExtKt.hideProgressDialog((h.m_2) this.$this_hideProgressDialog);
                StoreExtKt.resetPurchaseState();
                return Unit.INSTANCE;
            case 4:
                com.google.firebase.b_2.T((kotlinx.coroutines.j) this.$channel, new Pair(Boolean.FALSE, Boolean.TRUE));
                StoreExtKt.hideProgressDialog((h.m_2) this.$this_hideProgressDialog);
                return Unit.INSTANCE;
            case 5:
                com.google.firebase.b_2.T((kotlinx.coroutines.j) this.$channel, new Pair(Boolean.FALSE, Boolean.FALSE));
                StoreExtKt.hideProgressDialog((h.m_2) this.$this_hideProgressDialog);
                StoreExtKt.resetPurchaseState();
                return Unit.INSTANCE;
            case 6:
                com.google.firebase.b_2.T((kotlinx.coroutines.j) this.$channel, new Pair(Boolean.FALSE, Boolean.TRUE));
                StoreExtKt.hideProgressDialog((h.m_2) this.$this_hideProgressDialog);
                return Unit.INSTANCE;
            case 7:
                com.google.firebase.b_2.T((kotlinx.coroutines.j) this.$channel, new Pair(Boolean.FALSE, Boolean.FALSE));
                StoreExtKt.hideProgressDialog((h.m_2) this.$this_hideProgressDialog);
                StoreExtKt.resetPurchaseState();
                return Unit.INSTANCE;
            case 8:
                com.google.firebase.b_2.T((kotlinx.coroutines.j) this.$channel, new Pair(Boolean.FALSE, Boolean.TRUE));
                StoreExtKt.hideProgressDialog((h.m_2) this.$this_hideProgressDialog);
                return Unit.INSTANCE;
            case 9:
                com.google.firebase.b_2.T((kotlinx.coroutines.j) this.$channel, new Pair(Boolean.FALSE, Boolean.FALSE));
                StoreExtKt.hideProgressDialog((h.m_2) this.$this_hideProgressDialog);
                StoreExtKt.resetPurchaseState();
                return Unit.INSTANCE;
            case 10:
                com.google.firebase.b_2.T((kotlinx.coroutines.j) this.$channel, new Pair(Boolean.FALSE, Boolean.TRUE));
                StoreExtKt.hideProgressDialog((h.m_2) this.$this_hideProgressDialog);
                return Unit.INSTANCE;
            case 11:
                com.google.firebase.b_2.T((kotlinx.coroutines.j) this.$channel, new Pair(Boolean.FALSE, Boolean.FALSE));
                StoreExtKt.hideProgressDialog((h.m_2) this.$this_hideProgressDialog);
                StoreExtKt.resetPurchaseState();
                return Unit.INSTANCE;
            // Any variant outside 0 to 11, including a negative one, lands here, so both fields
            // must then hold the holder and the class reference rather than a continuation and a
            // host.
            default:
                // Applies the stored factory function to the given class
                return new ua.k_2((qa.b_2) ((Function1) ((androidx.work.impl.model.e_2) this.$channel).b)
                        .invoke((kotlin.reflect.c_2) this.$this_hideProgressDialog));
        }
    }
}
