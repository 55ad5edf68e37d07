/*
 * Immutable value holder for the two bonus counts; two instances are equal when both counts match,
 * and hashCode and toString are built from the same two fields.
 */
package com.calvotia.read.ui.reward;

/**
 * 每日任务头图底部汇总区域的数值状态。
 */
public final class DailyHeadSummaryUiUpdate {

    public final int claimedBonus;

    public final int claimableBonus;

    public DailyHeadSummaryUiUpdate(int claimedBonus, int claimableBonus) {
        this.claimedBonus = claimedBonus;
        this.claimableBonus = claimableBonus;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DailyHeadSummaryUiUpdate)) {
            return false;
        }
        DailyHeadSummaryUiUpdate that = (DailyHeadSummaryUiUpdate) other;
        if (this.claimedBonus != that.claimedBonus) {
            return false;
        }
        return this.claimableBonus == that.claimableBonus;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so the result is 31 * claimedBonus +
        // claimableBonus, wrapping on overflow; claimed 2 and claimable 5 give 62 + 5 = 67.
        return Integer.hashCode(this.claimableBonus) + (Integer.hashCode(this.claimedBonus) * 31);
    }

    @Override
    public final String toString() {
        int claimed = this.claimedBonus;
        int claimable = this.claimableBonus;
        return "DailyHeadSummaryUiUpdate(claimedBonus=" + claimed + ", claimableBonus=" + claimable + ")";
    }
}
