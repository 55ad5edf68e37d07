/*
 * Checks that the about screen shows the installed version and that its update button opens the
 * store when the server has a newer release. The test overrides the package's versionName before
 * building the activity, so both the label and the update check read "1.9.0". The test then clicks
 * update and polls for the activity the click starts.
 */
package com.calvotia.read.ui.activity

import android.content.Intent
import android.widget.TextView
import com.calvotia.read.AppSession.runUntil
import com.calvotia.read.AppSession.signIn
import com.calvotia.read.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The old about screen: the installed version, and its update check against the server's latest version. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class AboutActivityTest {

    @Test
    fun anOlderInstallIsSentToTheStoreForTheServersNewerVersion() {
        val app = RuntimeEnvironment.getApplication()
        signIn()
        // the server's latest is 2.0.0
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.9.0"
        // setup() runs create, start and resume, so the label is already filled: the string
        // resource, then ": ", then "1.9.0".
        val activity = Robolectric.buildActivity(AboutActivity::class.java, Intent(app, AboutActivity::class.java)).setup().get()
        assertEquals(app.getString(R.string.me_setting_about_version) + ": 1.9.0",
            activity.findViewById<TextView>(R.id.tv_about_app_version)!!.text.toString())
        activity.findViewById<android.view.View>(R.id.tv_about_update)!!.performClick()
        var market: Intent? = null
        // The check answers asynchronously, so runUntil polls. nextStartedActivity removes each
        // intent it returns from the queue, so also{} has to keep it.
        runUntil { shadowOf(activity).nextStartedActivity?.also { market = it } != null }
        assertEquals("market://details?id=com.calvotia.read", market!!.dataString)
    }
}
