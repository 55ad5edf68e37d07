/*
 * Reacts to chapter unlock results: a success with data refreshes the income profile, may show a
 * reward dialog and reports the unlock, while failures show the unlock dialog to non-VIP readers
 * unless an ad-based free unlock applies.
 */
package com.calvotia.read.ui.reader

internal suspend fun ReaderContentFragment.collectUnlockFlow() {
    readerViewModel.unlockFlow.collect {
        when (it) {
            is BooklyStates.Success -> {
                // The flag is cleared so later successes in this collector do not add the book to
                // the shelf again.
                if(readerArgs.isFromRead){
                    room.insertBookshelf(Bookshelf(book = BookshelfBook(bookId = readerArgs.bookId)))
                    readerViewModel.collectBooklist()
                    readerArgs.isFromRead = false
                }

                it.data?.let { data ->
                    analyticsTracker.trackFreeUnlockSuccess(data.bookId,data.resourceId,data.resourceType)
                    FetchUserProfilesSilent(api = apiSource).getUserIncomeProfiles()
                    // The reward dialog shows only for a locked book whose unlocked resource is
                    // the chapter after the current index, e.g. readerChapterIndex 4 with
                    // resourceId 5.
                    if(historyManager.checkLockBook(readerViewModel.bookDetails.value?.id.orEmpty()) && readerChapterIndex+1 == data.resourceId){
                        readerDialogManager.showRewardDialog(requireActivity())
                        analyticsTracker.trackFreeUnlockPopShow(readerViewModel.bookDetails.value?.id,((readerViewModel.bookDetails.value?.id?.toInt()?:0) * (readerViewModel.bookDetails.value?.isReady?.toInt()?:0)),if(readerViewModel.isVip.not() == true) "non_vip" else "vip")
                    }
                    notifyUnlockSuccess(data)
                    return@collect
                }

                // A success without data is handled like a failure for non-VIP readers.
                if(readerViewModel.isVip.not() ){
                    readerDialogManager.showUnlockSurfacingDialog(requireActivity())
                    it.data?.let {
                        analyticsTracker.trackFreeUnlockFailurePopShow(it.resourceId)
                    }
                }

            }

            is BooklyStates.Error -> {

                // An "ad_need" error while free unlock is open does nothing here.
                if(it.error.contains("ad_need")  && localSetting.unlockSettings?.isFreeUnlockOpen() == true){
                } else {
                    if(readerViewModel.isVip.not()){
                        readerDialogManager.showUnlockSurfacingDialog(requireActivity())
                    }
                    analyticsTracker.trackFreeUnlockFailurePopShow(it.resource.resId ?: -1)
                }
            }
            else -> {}
        }
    }

}
