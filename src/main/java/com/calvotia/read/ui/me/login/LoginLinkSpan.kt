/*
 * Clickable spans for the login text open the user agreement or privacy policy URL from the
 * adverts config in a web view, and draw their text without an underline.
 */
package com.calvotia.read.ui.me.login

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.ui.activity.WebViewActivity

/**
 * [LoginFragment]
 */
class LoginLinkSpan(val fragment: LoginFragment) : ClickableSpan() {

    override fun onClick(widget: View) {
        val advertsConfigManager = AdvertsConfigManager.getInstance()
        // If no config has been loaded, the tap does nothing.
        advertsConfigManager.config?.let {
            WebViewActivity.openWebView(
                fragment.requireContext(),
                it.user_agreement_url
            )
        }
    }

    /**
     * super is not called, so the ClickableSpan link colour is not applied either, and the text
     * keeps its normal colour.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}

/**
 * [LoginFragment]
 */
class PrivacyPolicyLinkSpan(val fragment: LoginFragment) : ClickableSpan() {

    /**
     * requireContext throws if the fragment is no longer attached when the span is tapped.
     */
    override fun onClick(widget: View) {
        val advertsConfigManager = AdvertsConfigManager.getInstance()
        advertsConfigManager.config?.let {
            WebViewActivity.openWebView(
                fragment.requireContext(),
                it.privacy_policy_url
            )
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
