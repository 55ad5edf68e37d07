package com.calvotia.read.ui.reward;

/**
 * Maps each {@link H5ClaimResultState} to the case number used when switching on it.
 */
public abstract class H5ClaimResultMapping {
    public static final int[] STATE_CASES;

    static {
        // The array is sized by the enum's constant count, so every ordinal is a valid index;
        // unmapped states stay 0.
        int[] cases = new int[H5ClaimResultState.values().length];
        // NoSuchFieldError is swallowed so a missing constant leaves its slot at 0 instead of
        // failing class initialization.
        try {
            cases[H5ClaimResultState.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[H5ClaimResultState.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        STATE_CASES = cases;
    }
}
