/*
 * Closes the hosting screen when it is an ActivityWebViewActivity and does nothing for any other
 * activity type. Both phase branches run the same steps, so phase does not change the outcome.
 */
package com.calvotia.read.ui.store;

import com.calvotia.common.view.BaseActivityV2;

import com.calvotia.read.ui.activity.ActivityWebViewActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WebViewCloseAction implements Function0 {
    /**
     * Read only by invoke; 0 and every other value lead to identical code.
     */
    public final int phase;
    public final BaseActivityV2 activity;

    public WebViewCloseAction(BaseActivityV2 baseActivity, int phase) {
        this.phase = phase;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.phase) {
            case 0:
                AtomicBoolean atomicBoolean = StorePurchaseUtilsKt.purchaseInProgress;
                BaseActivityV2 baseActivity = this.activity;
                // instanceof is false for null, so a null activity also takes the no-op path
                // instead of throwing.
                ActivityWebViewActivity activityWebViewActivity = baseActivity instanceof ActivityWebViewActivity ? (ActivityWebViewActivity) baseActivity : null;
                if (!(activityWebViewActivity == null)) {
                    activityWebViewActivity.close();
                    break;
                } else {
                    break;
                }
            default:
                AtomicBoolean atomicBoolean2 = StorePurchaseUtilsKt.purchaseInProgress;
                BaseActivityV2 baseActivity2 = this.activity;
                ActivityWebViewActivity activityWebViewActivity2 = baseActivity2 instanceof ActivityWebViewActivity ? (ActivityWebViewActivity) baseActivity2 : null;
                if (!(activityWebViewActivity2 == null)) {
                    activityWebViewActivity2.close();
                    break;
                } else {
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
