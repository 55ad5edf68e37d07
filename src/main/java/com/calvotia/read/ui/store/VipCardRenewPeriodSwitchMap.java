/*
 * Builds a table that maps each VipCardRenewPeriod ordinal to a case number: Weekly to 1, Monthly
 * to 2, and any other constant to 0.
 */
package com.calvotia.read.ui.store;

public abstract class VipCardRenewPeriodSwitchMap {
    public static final int[] $SwitchMap$com$calvotia$read$ui$store$VipCardRenewPeriod;

    static {
        int[] iArr = new int[VipCardRenewPeriod.values().length];
        // If a constant is absent at runtime, its NoSuchFieldError is swallowed, so its slot stays
        // 0 instead of failing class initialization.
        try {
            iArr[VipCardRenewPeriod.Weekly.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[VipCardRenewPeriod.Monthly.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$calvotia$read$ui$store$VipCardRenewPeriod = iArr;
    }
}
