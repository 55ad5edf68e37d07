package com.calvotia.read.ui.activity

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.calvotia.read.model.db.AdvertsConfigManager

/**
 * A link in LoginActivity's agreement line: kind 0 opens the terms of service, kind 1 the privacy
 * policy, at the addresses the ads config gives. Does nothing while that config is not loaded.
 */
class AgreementSpan(val activity: LoginActivity, val kind: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        AdvertsConfigManager.getInstance().config?.let {
            WebViewActivity.openWebView(activity, if (kind == 0) it.user_agreement_url else it.privacy_policy_url)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
