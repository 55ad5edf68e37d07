/*
 * Deferred action that runs a purchase query again on its receiver, with the attempt index raised
 * by one. Kind 0 calls queryPurchases on a PlayPurchaseProcessor with a continuation. Any other
 * kind calls queryProductPurchases on a PurchaseQueryProcessor with a BooleanResultCallback. The
 * receiver and arg must match the kind, or the casts throw ClassCastException.
 */
package com.calvotia.read.billing.platform;

import com.calvotia.read.billing.platform.PlayPurchaseCompanion.PlayPurchaseProcessor;
import com.calvotia.read.model.pay.v2.entity.PlayProduct;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReceiverAction implements Function0 {
    public final int kind;
    public final Object receiver;
    public final PlayProduct product;
    public final Object arg;
    public final int index;

    /**
     * The argument order differs from the field order: the fourth argument is the index and the
     * fifth is the kind.
     */
    public ReceiverAction(Object obj, PlayProduct playProduct, Object obj2, int i10, int i11) {
        this.kind = i11;
        this.receiver = obj;
        this.product = playProduct;
        this.arg = obj2;
        this.index = i10;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((PlayPurchaseProcessor) this.receiver).queryPurchases(this.product, (kotlinx.coroutines.CancellableContinuation) this.arg, this.index + 1);
                break;
            default:
                ((PurchaseQueryProcessor) this.receiver).queryProductPurchases(this.product, (BooleanResultCallback) this.arg, this.index + 1);
                break;
        }
        return Unit.INSTANCE;
    }
}
