/*
 * Builds the terms and privacy screen: it sets up the action bar, and shows the GDPR entry only
 * when UMP reports that privacy options are required. If ads cannot yet be requested, it loads and
 * shows the UMP consent form at once. The two text links open the agreement and policy URLs from
 * the adverts config in a web view, and the GDPR entry reopens the UMP privacy-options form.
 */
package com.calvotia.read.ui.me.protocol

import android.view.View
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.calvotia.common.view.getStatusBarHeight
import com.calvotia.read.R
import com.calvotia.read.databinding.ActivityTermsPolicyBinding
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.ui.activity.WebViewActivity
import com.calvotia.read.utils.AdConsentDismissListener
import com.calvotia.read.utils.ConsentHelper
import com.calvotia.read.utils.ConsentSaveDismissListener
import dagger.hilt.android.AndroidEntryPoint
import com.calvotia.common.view.weigit.ActionBar
import app.util.DensityUtils
import logging.Logger2
@AndroidEntryPoint
class TermsPolicyFragment : Hilt_TermsPolicyFragment<ActivityTermsPolicyBinding>() {

    override fun initializeViews() {
        super.initializeViews()
        ActionBar.setPaddingTop(binding.root, resources.getStatusBarHeight())
        ActionBar.setTitle(binding.root, getString(R.string.userAgreement))
        ActionBar.setElevation(binding.root, DensityUtils.dpToPx(10f))
        ActionBar.setBackIcon(binding.root, R.drawable.back) { onCloseClick() }

        // 只有 UMP 要求提供隐私选项入口时，才显示 GDPR 设置按钮
        val formStatus = ConsentHelper.getInstance().consentInformation.privacyOptionsRequirementStatus
        binding.tvGdprPolicy.visibility = if (formStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val consentManager = ConsentHelper.getInstance()
        val activity = activity

        val consent = consentManager.consentInformation
        // When canRequestAds() is true, no form is loaded; only a log line with the current
        // consent description is written.
        if (consent.canRequestAds()) {
            Logger2.log(
                "demo_ads",
                "ad_flow：模块=隐私授权, UMP弹窗判定：跳过展示，原因=当前已允许请求广告，" + consentManager.describeConsent()
            )
        } else {
            // showingDialog is a prediction that the form will appear when the consent status is
            // REQUIRED; the same value goes to the log and to the dismiss listener.
            val showingDialog = consent.consentStatus == ConsentInformation.ConsentStatus.REQUIRED
            // 这里是用户进入隐私授权页面时手动触发的 UMP 弹窗
            consentManager.logDialogDecision("手动调用 loadAndShowConsentFormIfRequired", showingDialog)
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                activity,
                ConsentSaveDismissListener(consentManager, showingDialog)
            )
        }

        // config is read once here and captured by the listeners; if it is null, taps on the two
        // links do nothing.
        AdvertsConfigManager.getInstance().config.let { config ->
            binding.tvUse.setOnClickListener {
                config?.let { WebViewActivity.openWebView(requireContext(), it.user_agreement_url) }
            }

            binding.tvPolicy.setOnClickListener {
                config?.let { WebViewActivity.openWebView(requireContext(), it.privacy_policy_url) }
            }

            binding.tvGdprPolicy.setOnClickListener { onPrivacyOptionsClick() }
        }
    }

    private fun onCloseClick() {
        activity?.finish()
    }

    private fun onPrivacyOptionsClick() {
        UserMessagingPlatform.showPrivacyOptionsForm(
            activity,
            AdConsentDismissListener(ConsentHelper.getInstance())
        )
    }
}
