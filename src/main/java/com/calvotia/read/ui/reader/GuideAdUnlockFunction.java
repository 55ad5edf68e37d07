package com.calvotia.read.ui.reader;

import kotlin.jvm.functions.Function1;

/**
 * 广告解锁引导背景创建工具，按 type 选择样式
 */
public final class GuideAdUnlockFunction implements Function1 {
    public final int type;
    
    public final androidx.fragment.app.M_2 fragment;

    public GuideAdUnlockFunction(androidx.fragment.app.M_2 fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final Object invoke(Object builder) {
        // Type 2 and any unknown type share the alternate pink gradient. builder must be a
        // background.BackgroundBuilder, or the cast throws ClassCastException.
        switch (type) {
            case 0:
                return ReaderContentFragment$showGuideAdUnlockIfNeed$1$2$1.roundedGradientBackground(fragment, (background.BackgroundBuilder) builder);
            case 1:
                return ReaderContentFragment$showGuideAdUnlockIfNeed$1$2$1.pinkGradientBackground(fragment, (background.BackgroundBuilder) builder);
            case 2:
            default:
                return ReaderContentFragment$showGuideAdUnlockIfNeed$1$2$1.pinkGradientBackgroundAlt(fragment, (background.BackgroundBuilder) builder);
        }
    }
}
