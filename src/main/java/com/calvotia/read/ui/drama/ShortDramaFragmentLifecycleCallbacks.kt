/*
 * Watches fragment lifecycles for the feed activity. Each fragment start or stop is passed to
 * trackSheetVisibility with true or false. When a store bottom sheet is destroyed and the activity
 * is not finishing, user info is requested again, with the view model's current userInfoJob passed
 * in.
 */
package com.calvotia.read.ui.drama

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.calvotia.read.ui.store.StoreBottomSheetFragment

class ShortDramaFragmentLifecycleCallbacks(
    private val activity: ShortDramaFeedActivity
) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        ShortDramaFeedActivity.trackSheetVisibility(activity, f, true)
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        ShortDramaFeedActivity.trackSheetVisibility(activity, f, false)
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        // 商店弹窗关闭后重新拉取用户信息
        if (f is StoreBottomSheetFragment && !activity.isFinishing) {
            val viewModel = activity.feedViewModel
            viewModel.requestUserInfo(viewModel.userInfoJob)
        }
    }
}
