/*
 * Click listener that first runs an optional action callback, then sends a sign-in request or an
 * event to a SignViewModel according to kind. Kind 0 calls singV2, kind 1 emits TRUE on the
 * show-dialog event, and any other kind emits TRUE on the toast event.
 */
package com.calvotia.read.ui.reward.check.in;

import android.view.View;


import kotlin.jvm.functions.Function0;


public final class SignClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0 action;
    public final SignViewModel viewModel;

    public SignClickListener(Function0 function0, SignViewModel signViewModel, int i) {
        this.kind = i;
        this.action = function0;
        this.viewModel = signViewModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Function0 function0 = this.action;
                // A null action is allowed and skipped, so the view model step still runs.
                if (function0 != null) {
                    function0.invoke();
                }
                SignViewModel signViewModel = this.viewModel;
                signViewModel.getClass();
                // Starts the sign-in request in the view model's scope.
                signViewModel.singV2();
                return;
            case 1:
                Function0 function02 = this.action;
                if (function02 != null) {
                    function02.invoke();
                }
                // tryEmit never suspends, which lets it run directly inside the click callback.
                // Its result, which says whether the flow accepted the value, is not read.
                this.viewModel.getShowDialogEvent().tryEmit(Boolean.TRUE);
                return;
            default:
                Function0 function03 = this.action;
                if (function03 != null) {
                    function03.invoke();
                }
                // Same pattern as kind 1, but on the toast event. Each click emits the same TRUE
                // value.
                this.viewModel.getToastEvent().tryEmit(Boolean.TRUE);
                return;
        }
    }
}
