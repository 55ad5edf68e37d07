/*
 * Checks two routes to policy pages. Once the remote config has loaded, the terms screen starts
 * WebViewActivity with the server's privacy page URL. The privacy and protocol screens each load
 * the URL passed in their "url" extra into the WebView that is the first child of fl_content.
 */
package com.calvotia.read.ui.activity

import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import com.calvotia.read.AppSession.runUntil
import com.calvotia.read.AppSession.signIn
import com.calvotia.read.R
import com.calvotia.read.StubbedApp
import com.calvotia.read.model.db.AdvertsConfigManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The old terms page opens the server's policy pages; the old privacy and protocol screens show the page they are given. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class TermsPolicyActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun termsPageOpensTheServersPrivacyPolicy() {
        signIn()
        AdvertsConfigManager.fetchRemoteConfig()
        // The policy link's target comes from this config, so the click has to wait until the
        // fetch has stored it.
        runUntil { AdvertsConfigManager.getInstance().config != null }
        val activity = Robolectric.buildActivity(TermsPolicyActivity::class.java, Intent(app, TermsPolicyActivity::class.java)).setup().get()
        activity.findViewById<android.view.View>(R.id.tvPolicy)!!.performClick()
        // This is the intent the click recorded; if the click started nothing, it is null and
        // reading component fails.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        assertEquals(StubbedApp.server.baseUrl() + "pages/privacy.html", next.getStringExtra("url"))
    }

    @Test
    fun privacyAndProtocolScreensLoadTheirPage() {
        for (screen in listOf(PrivacyActivity::class.java, ProtocolActivity::class.java)) {
            // Both screens get the same page, so the check proves only that the extra reaches the
            // WebView unchanged.
            val page = StubbedApp.server.baseUrl() + "pages/terms.html"
            val activity = Robolectric.buildActivity(screen, Intent(app, screen).putExtra("url", page)).setup().get()
            // The cast assumes the WebView is the container's first child.
            val web = activity.findViewById<ViewGroup>(R.id.fl_content)!!.getChildAt(0) as WebView
            assertEquals(page, shadowOf(web).lastLoadedUrl)
        }
    }
}
