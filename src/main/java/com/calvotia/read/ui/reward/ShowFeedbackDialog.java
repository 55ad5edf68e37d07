/*
 * An event carrying a score. Two events are equal exactly when their scores match, and the hash is
 * the score itself, so ShowFeedbackDialog(4) equals any other ShowFeedbackDialog(4).
 */
package com.calvotia.read.ui.reward;

/** 一次性 UI 事件：展示反馈弹窗，携带评分。 */
public final class ShowFeedbackDialog implements RewardUiEvent {

    public final int score;

    public ShowFeedbackDialog(int i) {
        this.score = i;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof ShowFeedbackDialog) && this.score == ((ShowFeedbackDialog) obj).score);
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.score);
    }

    @Override
    public final String toString() {
        return "ShowFeedbackDialog(score=" + this.score + ")";
    }
}
