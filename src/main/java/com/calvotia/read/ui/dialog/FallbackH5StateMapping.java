/*
 * Indexed by state ordinal, the table holds START at 1, RESUME at 2 and NEXT at 3; any other state
 * keeps the default 0.
 */
package com.calvotia.read.ui.dialog;

// Maps FallbackH5DialogState values to switch case indices
public abstract class FallbackH5StateMapping {
    public static final int[] $SwitchMap$com$calvotia$read$ui$dialog$FallbackH5DialogState;

    static {
        // The table is sized by the enum's value count at run time, so every ordinal is a valid
        // index.
        int[] mapping = new int[FallbackH5DialogState.values().length];
        // Each entry sits in its own try, so a constant missing at run time (NoSuchFieldError)
        // leaves only its own slot at 0 while the rest still fill in.
        try {
            mapping[FallbackH5DialogState.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FallbackH5DialogState.RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FallbackH5DialogState.NEXT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$calvotia$read$ui$dialog$FallbackH5DialogState = mapping;
    }
}
