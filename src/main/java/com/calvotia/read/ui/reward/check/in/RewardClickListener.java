/*
 * Click listener whose kind picks the action. Kind 0 dismisses a CheckInDialog owner, and any
 * other value makes a RewardSignModuleFragment owner show its check-in guide dialog.
 */
package com.calvotia.read.ui.reward.check.in;

import android.view.View;

public final class RewardClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as the shared listener interface so one field can hold either owner. The cast in
     * onClick must agree with kind.
     */
    public final View.OnCreateContextMenuListener owner;

    public RewardClickListener(View.OnCreateContextMenuListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((CheckInDialog) this.owner).dismiss();
                return;
            default:
                ((RewardSignModuleFragment) this.owner).showCheckInGuideDialog();
                return;
        }
    }
}
