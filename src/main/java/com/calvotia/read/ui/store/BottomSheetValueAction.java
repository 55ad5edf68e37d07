/*
 * Supplier bound to a StoreBottomSheetFragment that returns either the fragment's view-model owner
 * or its view-model factory, depending on the variant.
 */
package com.calvotia.read.ui.store;

import kotlin.jvm.functions.Function0;

public final class BottomSheetValueAction implements Function0 {
    public final int variant;
    public final StoreBottomSheetFragment this$0;

    public BottomSheetValueAction(StoreBottomSheetFragment storeBottomSheetFragment, int i) {
        this.variant = i;
        this.this$0 = storeBottomSheetFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 selects the owner; every other variant, not only 1, yields the factory.
        switch (this.variant) {
            case 0:
                return StoreBottomSheetFragment.createViewModelOwner(this.this$0);
            default:
                return StoreBottomSheetFragment.createViewModelFactory(this.this$0);
        }
    }
}
