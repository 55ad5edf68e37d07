package com.calvotia.read.ui.reader;

import kotlin.jvm.functions.Function1;

/**
 * 广告解锁引导背景创建工具，按 type 选择样式
 */
public final class GuideAdUnlockFunction implements Function1 {
    public final int type;
    
    public final GuideAdUnlockDialog fragment;

    public GuideAdUnlockFunction(GuideAdUnlockDialog fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final Object invoke(Object builder) {
        // Type 2 and any unknown type share the alternate pink gradient. builder must be a
        // background.BackgroundBuilder, or the cast throws ClassCastException.
        switch (type) {
            case 0:
                return GuideAdUnlockDialog.configureLargeGradient(fragment, (background.BackgroundBuilder) builder);
            case 1:
                return GuideAdUnlockDialog.configureSoftGradient(fragment, (background.BackgroundBuilder) builder);
            case 2:
            default:
                return GuideAdUnlockDialog.configureSoftGradientAlt(fragment, (background.BackgroundBuilder) builder);
        }
    }
}
