/*
 * Turns one of eight static background-building methods into a Kotlin one-argument function,
 * chosen by the type code given at construction. Each invoke casts its argument to a background
 * builder. It passes that builder, with the stored activity, to the builder for the coin-pack
 * success, pay-fail, read-pass success or retry-guide dialog, and returns that method's result.
 */
package com.calvotia.read.ui.store.third;

import kotlin.jvm.functions.Function1;

public final class ThirdPurchaseResultDialogAction implements Function1 {
    public final int type;
    public final ThirdPurchaseResultActivity activity;

    public ThirdPurchaseResultDialogAction(ThirdPurchaseResultActivity thirdPurchaseResultActivity, int i) {
        this.type = i;
        this.activity = thirdPurchaseResultActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Even codes 0, 2, 4 and 6 pick a dialog's background, and the odd code after each picks
        // that dialog's button background; for example, type 3 builds the pay-fail dialog's button
        // background.
        switch (this.type) {
            case 0:
                return ThirdPurchaseResultActivity$showCoinPackSuccess$dialog$1.buildBackground(this.activity, (background.BackgroundBuilder) obj);
            case 1:
                return ThirdPurchaseResultActivity$showCoinPackSuccess$dialog$1.buildButtonBackground(this.activity, (background.BackgroundBuilder) obj);
            case 2:
                return ThirdPurchaseResultActivity$showPayFailDialog$dialog$1.buildBackground(this.activity, (background.BackgroundBuilder) obj);
            case 3:
                return ThirdPurchaseResultActivity$showPayFailDialog$dialog$1.buildButtonBackground(this.activity, (background.BackgroundBuilder) obj);
            case 4:
                return ThirdPurchaseResultActivity$showReadPassSuccess$dialog$1.buildBackground(this.activity, (background.BackgroundBuilder) obj);
            case 5:
                return ThirdPurchaseResultActivity$showReadPassSuccess$dialog$1.buildButtonBackground(this.activity, (background.BackgroundBuilder) obj);
            case 6:
                return ThirdPurchaseResultActivity$showRetryGuideCustomer$dialog$1.buildBackground(this.activity, (background.BackgroundBuilder) obj);
            // Any code other than 0 through 6, including negative ones, ends up here.
            default:
                return ThirdPurchaseResultActivity$showRetryGuideCustomer$dialog$1.buildButtonBackground(this.activity, (background.BackgroundBuilder) obj);
        }
    }
}
