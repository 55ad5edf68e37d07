/*
 * Maps each VipCardProductPeriod ordinal to a fixed case number from 1 to 6, so switch statements
 * keep their cases when the enum's constants are reordered.
 */
package com.calvotia.read.ui.me;

/**
 * VipCardProductPeriod 在 switch 中使用的序号映射。
 */
public abstract class VipCardProductPeriodMappings {

    public static final int[] $SwitchMap$com$calvotia$read$ui$me$VipCardProductPeriod;

    static {
        // The array is sized to the enum's current constant count, and any constant not listed
        // keeps 0. Each assignment is wrapped separately, so a constant missing at runtime throws
        // NoSuchFieldError only for its own entry. For example, Monthly maps to 2 wherever its
        // ordinal sits.
        int[] mapping = new int[VipCardProductPeriod.values().length];
        try {
            mapping[VipCardProductPeriod.Weekly.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[VipCardProductPeriod.Monthly.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[VipCardProductPeriod.Quarterly.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[VipCardProductPeriod.Yearly.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[VipCardProductPeriod.None.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[VipCardProductPeriod.Unknown.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$calvotia$read$ui$me$VipCardProductPeriod = mapping;
    }
}
