/*
 * Runnable that dispatches on kind. Kind 0 lays out the date items of a CheckInDialog owner, and
 * any other value reports an extra-reward earn on a RewardSignModuleFragment owner.
 */
package com.calvotia.read.ui.reward.check.in;

import android.view.View;

public final class RewardActionRunnable implements Runnable {
    // Selects which owner action this runnable performs.
    public final int kind;
    public final View.OnCreateContextMenuListener owner;

    public RewardActionRunnable(View.OnCreateContextMenuListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The owner is cast to the class that matches kind at run time, so pairing kind 0 with
        // anything other than a CheckInDialog throws ClassCastException.
        switch (this.kind) {
            case 0:
                CheckInDialog.layoutDateItems((CheckInDialog) this.owner);
                return;
            default:
                ((RewardSignModuleFragment) this.owner).reportEarnExtraReward();
                return;
        }
    }
}
