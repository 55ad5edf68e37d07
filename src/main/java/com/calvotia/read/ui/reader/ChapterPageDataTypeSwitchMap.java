/*
 * Precomputed lookup from ChapterPageDataType ordinals to switch case numbers: Current is 1,
 * Backward 2, Forward 3, and any other constant 0.
 */
package com.calvotia.read.ui.reader;

/**
 * ChapterPageDataType 的 switch 映射表
 */
public abstract class ChapterPageDataTypeSwitchMap {

    public static final int[] $SwitchMap$com$calvotia$read$ui$reader$ChapterPageDataType;

    static {
        int[] is = new int[ChapterPageDataType.values().length];
        // Each entry is guarded by NoSuchFieldError, so a missing enum constant leaves its slot at
        // 0 and class initialisation still succeeds.
        try {
            is[ChapterPageDataType.Current.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ChapterPageDataType.Backward.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ChapterPageDataType.Forward.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calvotia$read$ui$reader$ChapterPageDataType = is;
    }
}
