/*
 * Flow collector tied to a StoreBottomSheetFragment that closes the sheet when a value arrives;
 * the variant decides whether the value is read as a message string or as a number.
 */
package com.calvotia.read.ui.store;

import com.calvotia.read.utils.ThreadUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class DismissCollector implements FlowCollector {
    public final int variant;
    public final StoreBottomSheetFragment this$0;

    public DismissCollector(StoreBottomSheetFragment storeBottomSheetFragment, int i) {
        this.variant = i;
        this.this$0 = storeBottomSheetFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                String str = (String) obj;
                // A null message is ignored and leaves the sheet open; a non-null message is shown
                // as a toast first, then the sheet is dismissed.
                if (str != null) {
                    ThreadUtils.postToast(str);
                    this.this$0.dismiss();
                }
                return Unit.INSTANCE;
            case 1:
                ((Number) obj).longValue();
                this.this$0.dismiss();
                return Unit.INSTANCE;
            case 2:
                ((Number) obj).longValue();
                this.this$0.dismiss();
                return Unit.INSTANCE;
            default:
                ((Number) obj).longValue();
                this.this$0.dismiss();
                return Unit.INSTANCE;
        }
    }
}
