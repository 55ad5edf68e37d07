/*
 * Maps CoinPackTheme ordinals to case numbers, Weekly to 1, MonthlySecondary to 2 and
 * MonthlyPrimary to 3, so a switch over the theme reads this array.
 */
package com.calvotia.read.ui.sub.coin;

public abstract class CoinPackThemeSwitchMap {
    public static final int[] $SwitchMap$com$calvotia$read$ui$sub$coin$CoinPackTheme;

    static {
        // Sized to all constants; any constant missing at run time is skipped by its catch,
        // leaving its slot at 0.
        int[] mapping = new int[CoinPackTheme.values().length];
        try {
            mapping[CoinPackTheme.Weekly.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CoinPackTheme.MonthlySecondary.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CoinPackTheme.MonthlyPrimary.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calvotia$read$ui$sub$coin$CoinPackTheme = mapping;
    }
}
