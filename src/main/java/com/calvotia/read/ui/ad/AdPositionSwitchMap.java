/*
 * Builds a table from each AdPosition's ordinal to a case number from 1 to 5, so a switch over
 * AdPosition can branch on a plain int. A position that is not listed keeps 0 and falls to the
 * default branch. If a listed constant is missing from the enum at runtime, its NoSuchFieldError
 * is swallowed and only that entry is skipped.
 */
package com.calvotia.read.ui.ad;

import com.calvotia.read.model.entity.AdPosition;

/**
 * AdPosition 到 switch 分支序号的映射表。
 */
public abstract class AdPositionSwitchMap {
    public static final int[] $SwitchMap$com$calvotia$read$model$entity$AdPosition;

    static {
        // The array is sized to the enum's current length, so every ordinal has an index.
        int[] map = new int[AdPosition.values().length];
        try {
            map[AdPosition.WELFARE_TASK_REWARD.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[AdPosition.WELFARE_TASK_POP_OPTIONAL_REWARD.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[AdPosition.READ_UNLOCK_REWARD.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[AdPosition.WELFARE_TASK_H5_TO_REWARDED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[AdPosition.HOT_START_SPLASH.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$calvotia$read$model$entity$AdPosition = map;
    }
}
