/*
 * Runnable that runs one fragment method chosen by kind: kind 0 runs onViewPosted, and any other
 * kind runs initDialogStyle. It keeps the fragment reference until it runs.
 */
package com.calvotia.read.ui.book.pack;

public final class PackUnlockRunnable implements Runnable {
    public final int kind;
    public final PackUnlockBottomSheetFragment fragment;

    public PackUnlockRunnable(PackUnlockBottomSheetFragment packUnlockBottomSheetFragment, int kind) {
        this.kind = kind;
        this.fragment = packUnlockBottomSheetFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.fragment.onViewPosted();
                return;
            default:
                this.fragment.initDialogStyle();
                return;
        }
    }
}
