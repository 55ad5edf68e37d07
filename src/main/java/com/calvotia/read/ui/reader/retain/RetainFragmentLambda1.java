package com.calvotia.read.ui.reader.retain;

import kotlin.jvm.functions.Function1;

/**
 * Reader4RetainBottomFragment 的单参数回调，按 type 分发：
 * 0 scrollCoverTo(int), 1 applyThemeTopBackground, 2 applyThemeBackground, 其他 onCoverSelected(int)
 */
public final class RetainFragmentLambda1 implements Function1 {

    public final int type;
    public final Reader4RetainBottomFragment fragment;

    public RetainFragmentLambda1(Reader4RetainBottomFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object p1) {
        // Any type other than 0, 1 or 2 goes to onCoverSelected. p1 must be an Integer for 0 and
        // the default, and an background.BackgroundBuilder for 1 and 2, or the cast throws.
        switch (type) {
            case 0:
                return Reader4RetainBottomFragment.scrollCoverTo(fragment, ((Integer) p1).intValue());
            case 1:
                return Reader4RetainBottomFragment.applyThemeTopBackground(fragment, (background.BackgroundBuilder) p1);
            case 2:
                return Reader4RetainBottomFragment.applyThemeBackground(fragment, (background.BackgroundBuilder) p1);
            default:
                return Reader4RetainBottomFragment.onCoverSelected(fragment, ((Integer) p1).intValue());
        }
    }
}
