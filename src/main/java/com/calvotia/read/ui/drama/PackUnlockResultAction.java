/*
 * Callback run with a batch unlock result. It first clears the view model's collect job and
 * refreshes the unlock button, then acts on the result: success shows a toast and dismisses the
 * dialog, changed options or failure reload the drama's options, and insufficient balance opens
 * the store with the retry count.
 */
package com.calvotia.read.ui.drama;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.hjq.toast.Toaster;
import com.calvotia.read.R;

public final class PackUnlockResultAction implements Function0 {
    public final ShortDramaPackUnlockDialogFragment dialog;
    public final ShortDramaBatchUnlockResult result;
    public final int retryCount;

    public PackUnlockResultAction(ShortDramaPackUnlockDialogFragment dialog, ShortDramaBatchUnlockResult result, int retryCount) {
        this.dialog = dialog;
        this.result = result;
        this.retryCount = retryCount;
    }

    @Override
    public Object invoke() {
        ShortDramaPackUnlockDialogFragment dialog = this.dialog;
        // The job is cleared before updateUnlockButton, so the button is refreshed against the
        // cleared job.
        dialog.getUnlockViewModel().setCollectJob(null);
        dialog.updateUnlockButton();
        switch (result) {
            case SUCCESS:
                Toaster.show(dialog.getString(R.string.unlock_success));
                dialog.dismissSafely(false);
                break;
            case OPTIONS_CHANGED:
            case FAILED:
                // Both cases reload with the same drama id and a true second argument.
                dialog.getUnlockViewModel().loadOptions(dialog.getDramaId(), true);
                break;
            case INSUFFICIENT_BALANCE:
                dialog.showStore(retryCount);
                break;
            default:
                // Reached only by a result outside the four listed constants.
                throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
