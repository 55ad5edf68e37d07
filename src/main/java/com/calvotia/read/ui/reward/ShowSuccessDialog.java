/*
 * A stateless event exposed through the single instance field. Any ShowSuccessDialog counts as
 * equal, and hashCode returns one fixed constant consistent with that equality.
 */
package com.calvotia.read.ui.reward;

public final class ShowSuccessDialog implements RewardUiEvent {

    public static final ShowSuccessDialog instance = new ShowSuccessDialog();

    private ShowSuccessDialog() {
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ShowSuccessDialog);
    }

    @Override
    public final int hashCode() {
        return 1090491074;
    }

    @Override
    public final String toString() {
        return "ShowSuccessDialog";
    }
}
