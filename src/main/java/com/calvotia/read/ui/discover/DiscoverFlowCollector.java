/*
 * Collects Kotlin flows for the discover fragment, one instance per flow, with the mode saying
 * what each emitted value means. Mode 0 switches the load service to the emitted callback class.
 * Modes 1 to 4 each ask the fragment to show a dialog, and any other mode closes the limited-time
 * subscription dialog. Every branch returns Unit at once without suspending.
 */
package com.calvotia.read.ui.discover;

import android.app.Dialog;

import com.calvotia.common.view.BaseDialogFragment;
import com.calvotia.read.model.BubbleBannerItem;
import com.calvotia.read.model.GuideAdUnlock;
import com.calvotia.read.ui.dialog.LimitedTimeSubDialog;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import logging.Logger2;

public final class DiscoverFlowCollector implements FlowCollector {
    public final int mode;
    public final TabDiscover3Fragment fragment;

    public DiscoverFlowCollector(TabDiscover3Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                // The emitted value must be a Class, which becomes the load service's callback;
                // any other type throws ClassCastException.
                Class uiState = (Class) obj;
                Logger2.log("collect  uiState=" + uiState);
                this.fragment.getLoadService().showCallback(uiState);
                return Unit.INSTANCE;
            case 1:
                // The emitted value is ignored here; each emission just triggers the show call.
                this.fragment.showLimitedTimeSubDialog();
                return Unit.INSTANCE;
            case 2:
                this.fragment.showGuideAdUnlockDialog((GuideAdUnlock) obj);
                return Unit.INSTANCE;
            case 3:
                this.fragment.showBookRecommendDialog((BubbleBannerItem) obj);
                return Unit.INSTANCE;
            case 4:
                this.fragment.showAsyncAttributionDialog();
                return Unit.INSTANCE;
            // The number's value is unused: the cast only requires a Number, and any emission
            // closes the dialog. It is dismissed only if it is attached and its Dialog is showing.
            default:
                ((Number) obj).longValue();
                TabDiscover3Fragment tabDiscover3Fragment = this.fragment;
                LimitedTimeSubDialog limitedTimeSubDialog = tabDiscover3Fragment.limitedTimeSubDialog;
                // The field is read again and null-checked before dismissSafely is called with
                // false.
                if (limitedTimeSubDialog != null && limitedTimeSubDialog.isAdded()) {
                    Dialog dialog = limitedTimeSubDialog.getDialog();
                    if (dialog != null && dialog.isShowing()) {
                        BaseDialogFragment baseDialogFragment = tabDiscover3Fragment.limitedTimeSubDialog;
                        if (baseDialogFragment != null) {
                            baseDialogFragment.dismissSafely(false);
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
