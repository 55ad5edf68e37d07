/*
 * Indexed by NodeState ordinal, the table holds COMPLETED at 1, CURRENT at 2, FAILED at 3 and
 * LOCKED at 4; any state not listed keeps 0.
 */
package com.calvotia.read.ui.dialog;

// Maps FallbackTaskProgressView.NodeState values to switch case indices
public abstract class FallbackTaskNodeStateMapping {
    public static final int[] $SwitchMap$com$calvotia$read$ui$dialog$FallbackTaskProgressView$NodeState;

    static {
        // The table is sized by the enum's value count at run time, so every ordinal is a valid
        // index.
        int[] mapping = new int[FallbackTaskProgressView.NodeState.values().length];
        // Each entry sits in its own try, so a constant missing at run time (NoSuchFieldError)
        // leaves only its slot at 0, and the remaining entries are still set.
        try {
            mapping[FallbackTaskProgressView.NodeState.COMPLETED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FallbackTaskProgressView.NodeState.CURRENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FallbackTaskProgressView.NodeState.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FallbackTaskProgressView.NodeState.LOCKED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$calvotia$read$ui$dialog$FallbackTaskProgressView$NodeState = mapping;
    }
}
