/*
 * Closes the store sheet in response to flow emissions. Kind 0 expects a nullable String: if it is
 * non-null, it shows the string as a toast and then dismisses. Every other kind expects a Number
 * and always dismisses. emit returns Unit at once and never suspends.
 */
package com.calvotia.read.ui.store;

import com.calvotia.read.utils.ThreadUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class StoreSheetFlowCollector implements FlowCollector {
    public final int kind;
    public final StoreBottomSheetFragment fragment;

    public StoreSheetFlowCollector(StoreBottomSheetFragment storeBottomSheetFragment, int i) {
        this.kind = i;
        this.fragment = storeBottomSheetFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                // A null message does nothing, so the sheet stays open.
                if (str != null) {
                    ThreadUtils.postToast(str);
                    this.fragment.dismiss();
                }
                return Unit.INSTANCE;
            case 1:
                ((Number) obj).longValue();
                this.fragment.dismiss();
                return Unit.INSTANCE;
            case 2:
                ((Number) obj).longValue();
                this.fragment.dismiss();
                return Unit.INSTANCE;
            default:
                ((Number) obj).longValue();
                this.fragment.dismiss();
                return Unit.INSTANCE;
        }
    }
}
