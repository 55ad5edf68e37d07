/*
 * Reads the guide_ad_unlock flag from the activity's intent and writes it back as false, so the
 * same intent shows the guide only once. The guide dialog appears only when the flag was true and
 * the book details already hold unlock settings.
 */
package com.calvotia.read.ui.reader

import android.os.Bundle
import com.calvotia.common.view.showDialogSafely

/**
 * 若启动 intent 带有 guide_ad_unlock 标记，清除该标记并弹出广告解锁引导弹窗
 */
internal fun ReaderContentFragment.showGuideAdUnlockIfNeed() {
    val data = activity?.intent?.data
    val guideAdUnlock = activity?.intent?.extras?.get("guide_ad_unlock") as Boolean?
    activity?.intent?.extras?.let { bundle ->
        activity?.intent?.let { intent ->
            val clone = bundle.clone() as Bundle
            clone.putBoolean("guide_ad_unlock", false)
            intent.putExtras(clone)
        }
    }
    // A missing or non-true flag ends here, after it has already been cleared.
    if (guideAdUnlock != true) return
    val unlockSettings = readerViewModel.bookDetailsState.value?.unlockSettings
    if (unlockSettings != null) {
        showDialogSafely("ReaderGuideAdUnlock") { fragmentActivity ->
            GuideAdUnlockDialog(fragmentActivity, this@showGuideAdUnlockIfNeed, unlockSettings)
        }
    }
}
