/*
 * Immutable pair of flags for check-in state and extra-reward availability; two instances are
 * equal when both flags match.
 */
package com.calvotia.read.ui.reward;

/**
 * 每日任务头图签到/额外奖励状态。
 */
public final class SignRewardState {

    public final boolean isCheckedIn;

    public final boolean canClaimExtraReward;

    public SignRewardState(boolean isCheckedIn, boolean canClaimExtraReward) {
        this.isCheckedIn = isCheckedIn;
        this.canClaimExtraReward = canClaimExtraReward;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SignRewardState)) {
            return false;
        }
        SignRewardState that = (SignRewardState) other;
        if (this.isCheckedIn != that.isCheckedIn) {
            return false;
        }
        return this.canClaimExtraReward == that.canClaimExtraReward;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a checked-in state without
        // an extra reward hashes to 1231 * 31 + 1237 = 39398.
        return Boolean.hashCode(this.canClaimExtraReward) + (Boolean.hashCode(this.isCheckedIn) * 31);
    }

    @Override
    public final String toString() {
        return "SignRewardState(isCheckedIn=" + this.isCheckedIn + ", canClaimExtraReward=" + this.canClaimExtraReward + ")";
    }
}
