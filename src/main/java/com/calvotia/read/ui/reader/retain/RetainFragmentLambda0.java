/*
 * Adapts Function0 to two static helpers on Reader4RetainBottomFragment, chosen by the type fixed
 * at construction: type 0 returns createCoverAdapter's result, and any other value returns
 * resolveBookId's result, so one class serves both callbacks.
 */
package com.calvotia.read.ui.reader.retain;

import kotlin.jvm.functions.Function0;

/**
 * Reader4RetainBottomFragment 的无参回调（createCoverAdapter / resolveBookId）
 */
public final class RetainFragmentLambda0 implements Function0 {

    public final int type;
    public final Reader4RetainBottomFragment fragment;

    public RetainFragmentLambda0(Reader4RetainBottomFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        switch (type) {
            case 0:
                return Reader4RetainBottomFragment.createCoverAdapter(fragment);
            default:
                return Reader4RetainBottomFragment.resolveBookId(fragment);
        }
    }
}
