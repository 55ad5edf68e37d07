/*
 * Routes a selected rating either to direct submission or to a feedback dialog.
 */
package com.calvotia.read.ui.reward

import logging.Logger

private fun onScoreSelectedFromRating(viewModel: RewardsRatingViewModel, rating: Int) {
    // Example: a 4 or 5 is submitted at once, while a 3 or lower dispatches ShowFeedbackDialog.
    if (rating >= 4) {
        Logger.log("RewardsRatingViewModel", "submitHighScoreRating(store = $rating)")
        viewModel.submitRating(rating, null, submitHighScoreRating(viewModel))
    } else {
        viewModel.uiEvents.dispatch(RatingUiEvent.ShowFeedbackDialog(rating))
    }
}
