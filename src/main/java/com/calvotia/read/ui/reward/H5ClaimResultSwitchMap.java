/*
 * Maps H5ClaimResultState ordinals to case numbers: SUCCESS to 1 and FAILED to 2, and every other
 * constant stays 0. If a constant does not exist at run time, its NoSuchFieldError is caught and
 * its slot stays 0.
 */
package com.calvotia.read.ui.reward;

/**
 * H5ClaimResultState 的 switch 映射。
 */
public abstract class H5ClaimResultSwitchMap {

    public static final int[] $SwitchMap$com$calvotia$read$ui$reward$H5ClaimResultState;

    static {
        int[] map = new int[H5ClaimResultState.values().length];
        try {
            map[H5ClaimResultState.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[H5ClaimResultState.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calvotia$read$ui$reward$H5ClaimResultState = map;
    }
}
