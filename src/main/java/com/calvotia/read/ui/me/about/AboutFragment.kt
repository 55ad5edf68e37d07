/*
 * Shows the About screen: an action bar with status-bar top padding, a title and a back button
 * that finishes the host activity, the app version text, and an update tag. The tag shows only
 * when the installed version is older than the app_version held in stored user info. That check
 * runs once in initializeData. The update row calls checkVersion on a ViewModel shared with the
 * activity. The ViewModel's loadingState and versionState are collected while the fragment is at
 * least STARTED, each by an AboutCollector built with 0 or 1.
 */
package com.calvotia.read.ui.me.about

import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.callback.MultiCallback
import com.calvotia.common.view.getStatusBarHeight
import com.calvotia.read.R
import com.calvotia.read.databinding.ActivityAboutBinding
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.UserInfoBean
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.calvotia.common.view.weigit.ActionBar
import util.AppVersionUtils
import app.util.DensityUtils
@AndroidEntryPoint
class AboutFragment: Hilt_AboutFragment<ActivityAboutBinding>() {
    /**
     * Scoped to the host activity, so this ViewModel and its flows outlive the fragment and are
     * shared with other fragments of that activity.
     */
    private val aboutViewModel by activityViewModels<AboutViewModel>()

    /**
     * 检查app是否能更新
     */
    private fun canAppUpdate(): Boolean {
        // Missing user info or a missing latest version ends in the catch, so the update tag stays
        // hidden.
        try {
            val mUserInfoBean: UserInfoBean = UserInfoManager.getInstance().userInfo
            // Versions are compared part by part, e.g. "1.2.3" against "1.2.4", so an update is
            // reported.
            val version = AppVersionUtils.getAppVersionName(requireContext())
            if (AppVersionUtils.compareVersions(version, mUserInfoBean.app_version) < 0) { // 如果当前版本小余最新版本
                return true
            }
        } catch (e: Exception) {
        }
        // Reached when the versions are equal, when the installed version is newer, or when
        // anything in the try block throws.
        return false
    }

    /**
     * 显示更新标记与当前版本号
     */
    override fun initializeData() {
        super.initializeData()
        // Computed once here; a later checkVersion does not refresh the tag.
        val canAppUpdate = canAppUpdate()
        binding.ivUpdateTag.setBackgroundResource(if(canAppUpdate) R.drawable.shape_about_update_tag_bg else 2131755108)
        binding.ivUpdateTag.visibility = if(canAppUpdate) View.VISIBLE else View.GONE

        val displayVersion =
            getString(R.string.about_version_text) + ": " + AppVersionUtils.getAppVersionName(
                requireContext()
            )
        binding.tvAboutAppVersion.text = displayVersion
    }

    /**
     * 分发页面逻辑
     */
    override fun initializeViews() {
        super.initializeViews()
        // Pads the bar by the status-bar height so the title is not drawn under it.
        ActionBar.setPaddingTop(binding.root, resources.getStatusBarHeight())
        ActionBar.setTitle(binding.root, getString(R.string.about_title))
        ActionBar.setElevation(binding.root, DensityUtils.dpToPx(10f))
        // Back finishes the whole activity, not only this fragment.
        ActionBar.setBackIcon(binding.root, 2131755114) {
            activity?.finish()
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.tvAboutCopyRight, MultiCallback(this, 8))
        binding.tvAboutUpdate.setOnClickListener {
            aboutViewModel.checkVersion()
        }
        // repeatOnLifecycle cancels both collectors when the fragment stops and starts new ones on
        // the next start. Each new collection receives a fresh AboutCollector.
        lifecycleScope.launch(Dispatchers.Main) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { aboutViewModel.loadingState.collect(AboutCollector(this@AboutFragment, 0)) }
                launch { aboutViewModel.versionState.collect(AboutCollector(this@AboutFragment, 1)) }
            }
        }

    }
}
