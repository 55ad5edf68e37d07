/*
 * Signs in, stores the server's settings as the start screen would, then hosts
 * RewardSignModuleFragment on its own in ContainerActivity with the main looper paused, so
 * main-thread posts queue up instead of running at once. The test waits until the module's list
 * holds seven day rows and taps the check-in control. It then waits for the server to record a
 * grant whose source is "check-in" and for the module's sign record to show. Finally it checks
 * that exactly one such grant exists, so a second grant from the same tap fails the test.
 */
package com.calvotia.read.ui.fragment.reward

import android.content.Intent
import android.view.View
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.entity.AdvertsConfig
import com.calvotia.read.model.entity.HttpResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.OkHttpClient
import okhttp3.Request
import com.calvotia.read.AppSession.awaitUntil
import com.calvotia.read.R
import com.calvotia.read.StubbedApp
import com.calvotia.read.ui.common.ContainerActivity
import com.calvotia.read.ui.reward.layOut
import com.calvotia.read.AppSession.signIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper

/** The other versions' check-in module of the Rewards tab, hosted in ContainerActivity: its week from the stub server, and checking in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class RewardSignModuleFragmentTest {

    @Test
    fun showsTheWeekAndCheckingInPaysTheDay() {
        signIn()
        // The settings the start screen stores: guests may do tasks.
        OkHttpClient().newCall(Request.Builder().url(StubbedApp.server.baseUrl() + "api/v1/settings").build()).execute().use {
            // The TypeToken keeps HttpResult's generic AdvertsConfig type at runtime, so Gson
            // fills data with an AdvertsConfig rather than a map; the request carries no auth
            // header.
            val settings: HttpResult<AdvertsConfig> = Gson().fromJson(it.body!!.string(), object : TypeToken<HttpResult<AdvertsConfig>>() {}.type)
            AdvertsConfigManager.getInstance().saveConfig(settings.data)
        }
        ShadowLooper.pauseMainLooper()
        val activity = Robolectric.buildActivity(ContainerActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java)
            .putExtra(ContainerActivity.EXTRA_FRAGMENT_CLASS, RewardSignModuleFragment::class.java.name)).setup().get()
        val module = activity.supportFragmentManager.fragments.filterIsInstance<RewardSignModuleFragment>().single()
        // Each poll lays out the decor view first, then checks that the adapter holds seven rows,
        // one for each day of the week.
        awaitUntil("this week's days") { layOut(activity.window.decorView); module.rvSign.adapter?.itemCount == 7 }

        activity.findViewById<View>(R.id.tvCheckNow)!!.performClick()

        // This is a local function, so every call rereads the last user's grants from the store
        // instead of keeping an early snapshot.
        fun checkIns() = StubbedApp.server.store().lastUser().grants.filter { it.source == "check-in" }
        awaitUntil("the check-in") { checkIns().isNotEmpty() }
        awaitUntil("the day shown as checked in") { module.tvSignRecord.isShown }
        // Exactly one grant: a repeated check-in from the single tap would make this 2.
        assertEquals(1, checkIns().size)
    }
}
