/*
 * Turns a failed billing step into a Pair result for the waiting continuation and undoes purchase
 * UI state, with kind choosing one of ten handlers. Even-numbered handlers pass Pair(false, true)
 * with $result to b_2.T and hide the progress dialog. Odd-numbered handlers pass Pair(false,
 * false), call KikiChannelManager.restoreSource, hide the dialog and release the purchase lock.
 * The activity and continuation are fixed at construction, so one instance always gives the same
 * outcome.
 */
package com.calvotia.read.ui.store;

import androidx.appcompat.app.AppCompatActivity;

import com.calvotia.read.track.KikiChannelManager;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BillingFailureSender implements Function0 {
    /**
     * Read only by invoke: 0 to 9 map to the handler with the same number, 10 reuses handler 8,
     * and any other value, negatives included, falls to handler 9.
     */
    public final int kind;
    public final kotlinx.coroutines.CancellableContinuation $result;
    public final AppCompatActivity $activity;

    /**
     * Even-kind handler; the handlers for 2, 4, 6 and 8 have the same body, and
     * releasePurchaseLock is not called on this path.
     */
    private final Object invoke$lambda$0() {
        Pair pair = new Pair(false, true);
        com.google.firebase.b_2.T(this.$result, pair);
        StorePurchaseUtilsKt.hideProgressDialog(this.$activity);
        return Unit.INSTANCE;
    }

    /**
     * Odd-kind handler; the handlers for 3, 5, 7 and 9 have the same body, and the restore, hide
     * and release calls run after the pair is handed over, in that order.
     */
    private final Object invoke$lambda$1() {
        Pair pair = new Pair(false, false);
        com.google.firebase.b_2.T(this.$result, pair);
        KikiChannelManager.restoreSource();
        StorePurchaseUtilsKt.hideProgressDialog(this.$activity);
        StorePurchaseUtilsKt.releasePurchaseLock();
        return Unit.INSTANCE;
    }

    private final Object invoke$lambda$2() {
        Pair pair = new Pair(false, true);
        com.google.firebase.b_2.T(this.$result, pair);
        StorePurchaseUtilsKt.hideProgressDialog(this.$activity);
        return Unit.INSTANCE;
    }

    private final Object invoke$lambda$3() {
        Pair pair = new Pair(false, false);
        com.google.firebase.b_2.T(this.$result, pair);
        KikiChannelManager.restoreSource();
        StorePurchaseUtilsKt.hideProgressDialog(this.$activity);
        StorePurchaseUtilsKt.releasePurchaseLock();
        return Unit.INSTANCE;
    }

    private final Object invoke$lambda$4() {
        Pair pair = new Pair(false, true);
        com.google.firebase.b_2.T(this.$result, pair);
        StorePurchaseUtilsKt.hideProgressDialog(this.$activity);
        return Unit.INSTANCE;
    }

    private final Object invoke$lambda$5() {
        Pair pair = new Pair(false, false);
        com.google.firebase.b_2.T(this.$result, pair);
        KikiChannelManager.restoreSource();
        StorePurchaseUtilsKt.hideProgressDialog(this.$activity);
        StorePurchaseUtilsKt.releasePurchaseLock();
        return Unit.INSTANCE;
    }

    private final Object invoke$lambda$6() {
        Pair pair = new Pair(false, true);
        com.google.firebase.b_2.T(this.$result, pair);
        StorePurchaseUtilsKt.hideProgressDialog(this.$activity);
        return Unit.INSTANCE;
    }

    private final Object invoke$lambda$7() {
        Pair pair = new Pair(false, false);
        com.google.firebase.b_2.T(this.$result, pair);
        KikiChannelManager.restoreSource();
        StorePurchaseUtilsKt.hideProgressDialog(this.$activity);
        StorePurchaseUtilsKt.releasePurchaseLock();
        return Unit.INSTANCE;
    }

    private final Object invoke$lambda$8() {
        Pair pair = new Pair(false, true);
        com.google.firebase.b_2.T(this.$result, pair);
        StorePurchaseUtilsKt.hideProgressDialog(this.$activity);
        return Unit.INSTANCE;
    }

    private final Object invoke$lambda$9() {
        Pair pair = new Pair(false, false);
        com.google.firebase.b_2.T(this.$result, pair);
        KikiChannelManager.restoreSource();
        StorePurchaseUtilsKt.hideProgressDialog(this.$activity);
        StorePurchaseUtilsKt.releasePurchaseLock();
        return Unit.INSTANCE;
    }

    /**
     * Stores all three values once; none of them is checked for null here.
     */
    public BillingFailureSender(kotlinx.coroutines.CancellableContinuation result, AppCompatActivity baseActivity, int i) {
        this.kind = i;
        this.$result = result;
        this.$activity = baseActivity;
    }

    @Override
    public final Object invoke() {
        // Example: kind 10 returns invoke$lambda$8, giving Pair(false, true) and a hidden dialog;
        // kind 42 returns invoke$lambda$9, giving Pair(false, false) plus restore and lock
        // release.
        switch (this.kind) {
            case 0:
                return invoke$lambda$0();
            case 1:
                return invoke$lambda$1();
            case 2:
                return invoke$lambda$2();
            case 3:
                return invoke$lambda$3();
            case 4:
                return invoke$lambda$4();
            case 5:
                return invoke$lambda$5();
            case 6:
                return invoke$lambda$6();
            case 7:
                return invoke$lambda$7();
            case 8:
                return invoke$lambda$8();
            case 9:
                return invoke$lambda$9();
            case 10:
                return invoke$lambda$8();
            default:
                return invoke$lambda$9();
        }
    }
}
