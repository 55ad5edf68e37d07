/*
 * Adapts a Kotlin one-argument function to one of eight background-styling helpers, picked by an
 * integer fixed at construction. Selectors 0–1 go to the showCoinPackSuccess dialog helpers, 2–3
 * to showPayFailDialog, 4–5 to showReadPassSuccess, and 6 or any other value to
 * showRetryGuideCustomer. In each pair, the even selector runs styleAccentBackground and the odd
 * one runs styleGradientBackground.
 */
package com.calvotia.read.ui.store.third;

import background.BackgroundBuilder;

import kotlin.jvm.functions.Function1;

public final class ActivityDialogCallback implements Function1 {
    /**
     * Any value outside 0 to 6 falls to the default branch, so 7, -1 or 100 all run the last
     * gradient helper.
     */
    public final int selector;
    public final ThirdPurchaseResultActivity activity;

    public ActivityDialogCallback(ThirdPurchaseResultActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast to BackgroundBuilder before the call, so invoking with any other
        // type throws ClassCastException.
        switch (selector) {
            case 0:
                return ThirdPurchaseResultActivity$showCoinPackSuccess$dialog$1.styleAccentBackground$lambda$0(this.activity, (BackgroundBuilder) obj);
            case 1:
                return ThirdPurchaseResultActivity$showCoinPackSuccess$dialog$1.styleGradientBackground$lambda$1(this.activity, (BackgroundBuilder) obj);
            case 2:
                return ThirdPurchaseResultActivity$showPayFailDialog$dialog$1.styleAccentBackground$lambda$2(this.activity, (BackgroundBuilder) obj);
            case 3:
                return ThirdPurchaseResultActivity$showPayFailDialog$dialog$1.styleGradientBackground$lambda$3(this.activity, (BackgroundBuilder) obj);
            case 4:
                return ThirdPurchaseResultActivity$showReadPassSuccess$dialog$1.styleAccentBackground$lambda$4(this.activity, (BackgroundBuilder) obj);
            case 5:
                return ThirdPurchaseResultActivity$showReadPassSuccess$dialog$1.styleGradientBackground$lambda$5(this.activity, (BackgroundBuilder) obj);
            case 6:
                return ThirdPurchaseResultActivity$showRetryGuideCustomer$dialog$1.styleAccentBackground$lambda$6(this.activity, (BackgroundBuilder) obj);
            default:
                return ThirdPurchaseResultActivity$showRetryGuideCustomer$dialog$1.styleGradientBackground$lambda$7(this.activity, (BackgroundBuilder) obj);
        }
    }
}
