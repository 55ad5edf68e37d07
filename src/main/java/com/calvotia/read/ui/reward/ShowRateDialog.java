/*
 * A stateless event exposed through the single instance field. Any ShowRateDialog counts as equal,
 * and hashCode returns a fixed constant that stays consistent with that.
 */
package com.calvotia.read.ui.reward;

public final class ShowRateDialog implements RewardUiEvent {

    public static final ShowRateDialog instance = new ShowRateDialog();

    private ShowRateDialog() {
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ShowRateDialog);
    }

    @Override
    public final int hashCode() {
        return 1056462353;
    }

    @Override
    public final String toString() {
        return "ShowRateDialog";
    }
}
