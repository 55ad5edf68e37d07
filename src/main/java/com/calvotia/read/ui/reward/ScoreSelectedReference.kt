package com.calvotia.read.ui.reward

/**
 * Bound reference to [RewardsRatingViewModel.onScoreSelected] for the given receiver.
 */
internal class ScoreSelectedReference(private val receiver: Any) : (Int) -> Unit {

    /**
     * The receiver is cast on each call, so a wrong type throws ClassCastException here.
     */
    override fun invoke(score: Int) {
        (receiver as RewardsRatingViewModel).onScoreSelected(score)
    }
}
