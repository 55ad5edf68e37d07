package com.calvotia.read.model.entity;

import java.io.Serializable;

/**
 * Reward granted for a check-in, a task or a watched ad: coins (reward), bonus and any extra bonus.
 */
public class RewardAdsReportBean implements Serializable {

    private int reward;
    private int bonus;
    private int extra_reward_bonus;

    public int getReward() {
        return reward;
    }

    public int getBonus() {
        return bonus;
    }

    public int getExtra_reward_bonus() {
        return extra_reward_bonus;
    }
}
