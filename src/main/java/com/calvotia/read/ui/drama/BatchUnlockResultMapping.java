/*
 * Builds, once at class load, a table from each ShortDramaBatchUnlockResult ordinal to a case
 * number (SUCCESS 1, INSUFFICIENT_BALANCE 2, OPTIONS_CHANGED 3, FAILED 4) for switch statements
 * over that enum.
 */
package com.calvotia.read.ui.drama;

public abstract class BatchUnlockResultMapping {
    public static final int[] $SwitchMap$com$calvotia$read$ui$drama$ShortDramaBatchUnlockResult;

    static {
        // Sized to the enum's constant count; an ordinal without an entry stays 0, which no case
        // matches.
        int[] map = new int[ShortDramaBatchUnlockResult.values().length];
        // Each lookup has its own try, so a constant missing at run time throws NoSuchFieldError
        // that leaves only its own slot at 0 while the rest still fill.
        try {
            map[ShortDramaBatchUnlockResult.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ShortDramaBatchUnlockResult.INSUFFICIENT_BALANCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ShortDramaBatchUnlockResult.OPTIONS_CHANGED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ShortDramaBatchUnlockResult.FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$calvotia$read$ui$drama$ShortDramaBatchUnlockResult = map;
    }
}
