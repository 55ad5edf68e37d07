/*
 * Builds two ordinal-to-case tables for switching on RewardPreloadAvailability and AdPosition.
 * Eligible, NotEligible and Unknown map to 1, 2 and 3, and the three welfare-task reward positions
 * map to 1, 2 and 3. Any constant not listed keeps 0. A NoSuchFieldError for a constant that is
 * absent at run time is caught, so its slot stays 0 and the other entries are still filled.
 */
package com.calvotia.read.ui.reward;

import com.calvotia.read.model.entity.AdPosition;

/**
 * 奖励页相关 switch 映射。
 */
public abstract class RewardSwitchMaps {

    public static final int[] $SwitchMap$com$calvotia$read$ui$reward$RewardPreloadAvailability;
    public static final int[] $SwitchMap$com$calvotia$read$model$entity$AdPosition;

    static {
        int[] availabilityMap = new int[RewardPreloadAvailability.values().length];
        try {
            availabilityMap[RewardPreloadAvailability.Eligible.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            availabilityMap[RewardPreloadAvailability.NotEligible.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            availabilityMap[RewardPreloadAvailability.Unknown.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calvotia$read$ui$reward$RewardPreloadAvailability = availabilityMap;
        // The table is sized by AdPosition.values(), so every position's ordinal is a valid index,
        // including the many that stay 0.
        int[] positionMap = new int[AdPosition.values().length];
        try {
            positionMap[AdPosition.WELFARE_TASK_REWARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            positionMap[AdPosition.WELFARE_TASK_POP_OPTIONAL_REWARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            positionMap[AdPosition.WELFARE_TASK_H5_TO_REWARDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calvotia$read$model$entity$AdPosition = positionMap;
    }
}
