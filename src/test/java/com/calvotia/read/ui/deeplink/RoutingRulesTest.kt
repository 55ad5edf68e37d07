/*
 * Feeds links and push payloads to DeepLinkHandleActivity and inspects the intent it starts. The
 * static isColdStart flag picks the route. When it is set, the raw link or payload passes
 * unchanged to StartActivity. When it is cleared, the link is resolved to its target page, and
 * unknown routes start nothing.
 */
package com.calvotia.read.ui.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.calvotia.read.ui.activity.BookDetailsActivity
import com.calvotia.read.ui.start.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Links reach DeepLinkHandleActivity; a cold start hands them to StartActivity, a warm one to
 * SchemeHandler, which opens calvotia:// paths and calvotia_bridge: actions and drops unknown ones.
 */
@RunWith(RobolectricTestRunner::class)
class RoutingRulesTest {

    /**
     * Returns the intent the handler started, or null when it started none; the handler must
     * already be finishing after create.
     */
    private fun open(link: String, coldStart: Boolean): Intent? {
        // isColdStart is static, so each call sets it before building the activity.
        DeepLinkHandleActivity.isColdStart = coldStart
        val activity = Robolectric.buildActivity(
            DeepLinkHandleActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))
        ).create().get()
        assertTrue(activity.isFinishing)
        // Idling runs any start the handler posted rather than made at once.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun coldStartHandsTheLinkToTheSplash() {
        val next = open("https://web.reader.example/app/novel/detail?novel_id=101", coldStart = true)!!
        assertEquals(StartActivity::class.java.name, next.component!!.className)
        assertEquals("https://web.reader.example/app/novel/detail?novel_id=101", next.dataString)
    }

    @Test
    fun coldStartHandsAPushToTheSplashOnce() {
        DeepLinkHandleActivity.isColdStart = true
        val push = """{"name":"push","route":"novel/detail","parameters":{"novel_id":"101"}}"""
        val activity = Robolectric.buildActivity(DeepLinkHandleActivity::class.java, Intent().putExtra("data", push)).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(push, shadowOf(activity).nextStartedActivity.getStringExtra("data"))
        // A second read gives null, so the payload was handed on once only.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun warmLinksOpenTheirPage() {
        val detail = open("calvotia://novel/detail?novel_id=101&from=push", coldStart = false)!!
        assertEquals(BookDetailsActivity::class.java.name, detail.component!!.className)
        // The forwarded link gains alias_id=0 and origin_novel_id=0 and keeps from=push.
        assertEquals("calvotia://novel/detail?novel_id=101&alias_id=0&origin_novel_id=0&from=push", detail.dataString)

        val bridge = open("calvotia_bridge:novel_info?id=12.0&", coldStart = false)!!
        assertEquals(BookDetailsActivity::class.java.name, bridge.component!!.className)
        // The bridge's id of 12.0 arrives as novel_id 12, without the decimal part.
        assertEquals("12", bridge.data!!.getQueryParameter("novel_id"))
    }

    @Test
    fun unknownRoutesOpenNothing() {
        assertNull(open("calvotia://nowhere/at/all", coldStart = false))
        assertNull(open("calvotia_bridge:no_such_view?id=1&", coldStart = false))
    }
}
