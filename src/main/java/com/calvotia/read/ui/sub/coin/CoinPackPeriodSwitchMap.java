/*
 * Maps each CoinPackPeriod ordinal to a case number, Weekly to 1 and Monthly to 2, so a switch
 * over the enum can index this array; a constant missing at run time is skipped and its slot stays
 * 0.
 */
package com.calvotia.read.ui.sub.coin;

public abstract class CoinPackPeriodSwitchMap {
    public static final int[] $SwitchMap$com$calvotia$read$ui$sub$coin$CoinPackPeriod;

    static {
        int[] mapping = new int[CoinPackPeriod.values().length];
        try {
            mapping[CoinPackPeriod.Weekly.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CoinPackPeriod.Monthly.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calvotia$read$ui$sub$coin$CoinPackPeriod = mapping;
    }
}
