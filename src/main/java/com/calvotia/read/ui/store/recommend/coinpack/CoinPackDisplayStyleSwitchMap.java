/*
 * Builds a table that maps CoinPackRecommendPaymentDisplayStyle ordinals to case numbers: Hidden
 * to 1, VisibleList to 2, SpecialOffer to 3, and any other constant to 0.
 */
package com.calvotia.read.ui.store.recommend.coinpack;

public abstract class CoinPackDisplayStyleSwitchMap {
    public static final int[] $SwitchMap$com$calvotia$read$ui$store$recommend$coinpack$CoinPackRecommendPaymentDisplayStyle;

    static {
        // The array is sized by values().length, so every ordinal is a valid index. Each catch
        // leaves a missing constant's slot at 0 instead of failing class initialization.
        int[] iArr = new int[CoinPackRecommendPaymentDisplayStyle.values().length];
        try {
            iArr[CoinPackRecommendPaymentDisplayStyle.Hidden.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[CoinPackRecommendPaymentDisplayStyle.VisibleList.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[CoinPackRecommendPaymentDisplayStyle.SpecialOffer.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$calvotia$read$ui$store$recommend$coinpack$CoinPackRecommendPaymentDisplayStyle = iArr;
    }
}
