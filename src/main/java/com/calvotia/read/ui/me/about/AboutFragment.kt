package com.calvotia.read.ui.me.about

import android.view.View
import androidx.core.view.N_2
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
import titlebar.ViewHelper
import util.AppVersionUtils
import app.util.DensityUtils
@AndroidEntryPoint
class AboutFragment: Hilt_AboutFragment<ActivityAboutBinding>() {
    private val aboutViewModel by activityViewModels<AboutViewModel>()

    /**
     * 检查app是否能更新
     */
    private fun canAppUpdate(): Boolean {
        // Any missing user info or unparsable version ends in the catch, so the update tag stays
        // hidden.
        try {
            val mUserInfoBean: UserInfoBean = UserInfoManager.getInstance().userInfo
            // Dots are stripped and the rest is compared as an integer, e.g. "1.2.3" becomes 123
            // and "1.2.4" becomes 124, so an update is reported.
            val version: Int =
                AppVersionUtils.getAppVersionName(requireContext()).replace(".", "").toInt()
            val updateVersion: Int =
                mUserInfoBean.app_version.replace(".", "").toInt()
            if (version < updateVersion) { // 如果当前版本小余最新版本
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * 显示更新标记与当前版本号
     */
    override fun initializeData() {
        super.initializeData()
        val canAppUpdate = canAppUpdate()
        // The background is set in both cases, but the tag is only visible when an update exists.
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
        ViewHelper.setTopInset(binding.root, getStatusBarHeight(resources))
        ViewHelper.setTitle(binding.root, getString(R.string.about_title))
        ViewHelper.setHorizontalPadding(binding.root,DensityUtils.dp(10f))
        ViewHelper.setLeftIcon(binding.root, 2131755114) {
            activity?.finish()
        }
        N_2.c_2.l(binding.tvAboutCopyRight, MultiCallback(this, 8))
        binding.tvAboutUpdate.setOnClickListener {
            aboutViewModel.checkVersion()
        }
        lifecycleScope.launch(Dispatchers.Main) {
            // Collection runs only while the fragment is at least STARTED. It is cancelled on stop
            // and restarted on start, so views are not touched in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own launch because collect suspends, and one shared coroutine
                // would never reach the second flow.
                launch {
                    aboutViewModel.dataFlow.collect{
                        when(it){
                            is AboutStatus.OnShowingCheckLoading -> {
                                binding.tvAboutUpdate.loadingStart()
                            }
                            is AboutStatus.OnShowingLatestVersion -> {
                                binding.tvAboutUpdate.loadingEnd()
                                TipsToast.showTips(
                                    String.format(
                                        getString(R.string.about_update_latest_text),
                                        AppVersionUtils.getAppVersionName(requireContext())
                                    )
                                )
                            }
                            is AboutStatus.OnInitializeUpdateApp -> {
                            }
                            is AboutStatus.OnCloseLoading -> {
                                binding.tvAboutUpdate.loadingEnd()
                            }
                            is AboutStatus.OnEasterEgg -> {
                                val userInfoBean: UserInfoBean = UserInfoManager.getInstance().userInfo
                                if (userInfoBean.easter_egg_status == 1) {
                                    // When the status is 1, no toast is shown. Returning skips
                                    // only this emission, and collection continues.
                                    return@collect
                                }
                                TipsToast.showTips("oooo~ Easter egg！")
                            }
                        }
                    }
                }

                // One-off events are collected apart from the state flow: finishing the host
                // activity or showing an error message.
                launch {
                    aboutViewModel.eventFlow.collect{
                        when(it){
                            AboutEvent.OnFinish -> requireActivity().finish()
                            is AboutEvent.OnShowError -> {
                                TipsToast.showTips(it.errorMsg)
                            }
                        }
                    }
                }
            }
        }

    }
}
