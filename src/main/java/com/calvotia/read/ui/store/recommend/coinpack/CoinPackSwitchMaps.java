/*
 * Builds two ordinal-to-case tables. One covers CoinPackRecommendPaymentDisplayStyle: Hidden 1,
 * VisibleList 2, SpecialOffer 3. The other covers ThirdPayType: Iap 1, CoinPackSubscription 2. Any
 * constant not listed keeps 0.
 */
package com.calvotia.read.ui.store.recommend.coinpack;

public abstract class CoinPackSwitchMaps {
    public static final int[] $SwitchMap$com$calvotia$read$ui$store$recommend$coinpack$CoinPackRecommendPaymentDisplayStyle;
    public static final int[] $SwitchMap$com$calvotia$read$ui$store$recommend$coinpack$CoinPackRecommendDialogFragment$ThirdPayType;

    static {
        // This table matches the one in CoinPackDisplayStyleSwitchMap value for value, and each is
        // a separate array. Each try/catch leaves a missing constant's slot at 0 instead of
        // failing class initialization.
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
        // Sized by ThirdPayType.values().length, so every ordinal of that enum is a valid index.
        int[] iArr2 = new int[CoinPackRecommendDialogFragment.ThirdPayType.values().length];
        try {
            iArr2[CoinPackRecommendDialogFragment.ThirdPayType.Iap.ordinal()] = 1;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr2[CoinPackRecommendDialogFragment.ThirdPayType.CoinPackSubscription.ordinal()] = 2;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$com$calvotia$read$ui$store$recommend$coinpack$CoinPackRecommendDialogFragment$ThirdPayType = iArr2;
    }
}
