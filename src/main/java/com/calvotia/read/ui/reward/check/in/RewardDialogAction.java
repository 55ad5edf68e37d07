/*
 * Kotlin no-argument function whose kind chooses among three actions. Kind 0 shows and kind 1
 * hides the fragment progress dialog on a RewardSignModuleFragment owner, and any other value
 * returns whatever CheckInDialog.dismissWhenSigned gives for a CheckInDialog owner.
 */
package com.calvotia.read.ui.reward.check.in;

import android.view.View;

import com.calvotia.common.view.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RewardDialogAction implements Function0 {
    public final int kind;

    public final View.OnCreateContextMenuListener owner;

    public RewardDialogAction(View.OnCreateContextMenuListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ViewExtensionsKt.showFragmentProgressDialog((RewardSignModuleFragment) this.owner);
                return Unit.INSTANCE;
            case 1:
                ViewExtensionsKt.hideFragmentProgressDialog((RewardSignModuleFragment) this.owner);
                return Unit.INSTANCE;
            // Kinds 0 and 1 return Unit explicitly, while this branch passes on the dialog call's
            // own result. The owner must be a CheckInDialog here or the cast fails.
            default:
                return CheckInDialog.dismissWhenSigned((CheckInDialog) this.owner);
        }
    }
}
