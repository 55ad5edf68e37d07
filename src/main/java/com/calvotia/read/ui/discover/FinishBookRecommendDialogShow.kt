/*
 * Marks the book recommendation as shown, drops the cached banner and reports the home popup
 * closed.
 */
package com.calvotia.read.ui.discover

import com.calvotia.read.model.db.DataManager

internal fun finishBookRecommendDialogShow(viewModel: DiscoverViewModel) {
    DataManager.getInstance().markBookRecommendDiscoverShown()
    viewModel.bubbleBannerItem = null
    viewModel.onHomePopupClosed()
}
