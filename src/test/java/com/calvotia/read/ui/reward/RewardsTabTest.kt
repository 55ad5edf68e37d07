package com.calvotia.read.ui.reward

import android.os.Looper
import com.calvotia.read.MainActivity
import com.calvotia.read.R
import com.calvotia.read.model.HomeTab
import com.calvotia.read.model.event.ChangeTabEvent
import com.calvotia.read.StubbedApp
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.entity.AdvertsConfig
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.entity.MissionsBean
import com.calvotia.read.ui.activity.Task2Activity
import com.calvotia.read.ui.dialog.FallbackH5Dialog
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.ui.reward.check.`in`.CheckInDialog
import com.calvotia.read.ui.reward.check.`in`.RewardSignModuleFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.calvotia.read.ui.store.signInGuest
import com.calvotia.read.AppSession.awaitUntil
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The Rewards page (stand-alone in Task2Activity, and the home screen's tab) against the stub server: the watch-ad mission, the daily
 * check-in and its doubling ad, and the rating prompt that follows the check-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class RewardsTabTest {

    private val server get() = StubbedApp.server

    @Before
    fun guestLogin() {
        signInGuest()
        // The ad units, as the start screen stores them before the home screen opens.
        val settings = Request.Builder().url(server.baseUrl() + "api/v1/settings").build()
        OkHttpClient().newCall(settings).execute().use { response ->
            val result: HttpResult<AdvertsConfig> =
                Gson().fromJson(response.body!!.string(), object : TypeToken<HttpResult<AdvertsConfig>>() {}.type)
            AdvertsConfigManager.getInstance().saveConfig(result.data)
        }
    }

    /** The stand-alone missions page, or the home screen's Rewards tab (the only one with the rating prompt). */
    private fun openRewardsTab(home: Boolean = false): TabRewardsFragmentV2 {
        // Posted work waits for idle() as on a device (a layout pass asked for inside another one runs after it).
        ShadowLooper.pauseMainLooper()
        val tab = if (home) {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activity.changeTab(ChangeTabEvent(HomeTab.Rewards))
            shadowOf(Looper.getMainLooper()).idle()
            activity.supportFragmentManager.findFragmentByTag(HomeTab.Rewards.name) as TabRewardsFragmentV2
        } else {
            val activity = Robolectric.buildActivity(Task2Activity::class.java).setup().get()
            activity.supportFragmentManager.findFragmentById(R.id.fl_content) as TabRewardsFragmentV2
        }
        awaitUntil("the missions") { tab.dailyAdapter.itemCount > 0 }
        return tab
    }

    private fun bonus() = server.store().lastUser().bonus()

    @Test
    fun watchingTheMissionAdPaysItsBonus() {
        val tab = openRewardsTab()
        val before = bonus()

        // as a user's tap on the card's title: its nearest clickable ancestor (the card) takes it
        var target: android.view.View = tab.binding.tvName
        while (!target.isClickable) target = target.parent as android.view.View
        target.performClick()

        awaitUntil("the ad task's prize") { bonus() > before }
        assertEquals(before + 5, bonus())
    }

    @Test
    fun checkInPaysOnceADayAndTheAdDoublesIt() {
        val tab = openRewardsTab()
        val module = tab.childFragmentManager.fragments.single { it is RewardSignModuleFragment } as RewardSignModuleFragment
        awaitUntil("this week's days") { module.dataList.size == 7 }
        // The page may claim other prizes meanwhile: the check-in's own grants tell what it paid.
        fun granted(source: String) = server.store().lastUser().grants.filter { it.source == source }.sumOf { it.amount }

        module.binding.relCheckNow.performClick()
        awaitUntil("the check-in") { tab.signViewModel.signState.value.first }
        val checkedIn = granted("check-in")
        assertTrue(checkedIn > 0)

        tab.signViewModel.singV2()
        awaitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "Already checked in today" }
        assertEquals(checkedIn, granted("check-in"))

        // No ad fills here: after the ten-second load limit the page offers the partner-page fallback,
        // whose completion claims the second reward.
        module.binding.relCheckNow.performClick()
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        awaitUntil("the fallback offer") { ShadowDialog.getLatestDialog() is FallbackH5Dialog }
        module.reportEarnExtraReward()
        awaitUntil("the doubled reward") { granted("check-in double") > 0 }
        assertEquals(checkedIn, granted("check-in double"))
    }

    @Test
    fun lowRatingAfterCheckInSendsTheFeedback() {
        val tab = openRewardsTab(home = true)
        tab.signViewModel.singV2()
        awaitUntil("the rate dialog") { tab.rateDialog?.isShowing == true }

        tab.rateDialog!!.binding.ivStar2.performClick()
        tab.rateDialog!!.binding.tvContinue.performClick()
        awaitUntil("the feedback dialog") { tab.rateFeedbackDialog?.isShowing == true }
        tab.rateFeedbackDialog!!.binding.etFeedback.setText("The chapters load slowly")
        tab.rateFeedbackDialog!!.binding.tvContinue.performClick()

        awaitUntil("the answer on the server") { server.store().lastUser().questionnaireDone }
    }

    @Test
    fun aMissionNewSinceTheFirstLoadKeepsTheOthersInTheirFirstOrder() {
        // first load: a, b, c; the reload brings c, new, b (as MissionsViewModelV2 restores the order)
        val reload = listOf("c", "new", "b").map { MissionsBean.DailyBean().apply { id = it } }.toMutableList()
        reload.sortWith(DailyBeanRankComparator(mapOf("a" to 0, "b" to 1, "c" to 2)))
        assertEquals(listOf("new", "b", "c"), reload.map { it.id })
    }

    @Test
    fun theCheckInPromptOpensOnceADay() {
        // The account the start screen fetches after signing in.
        UserInfoManager.getInstance().fetchUserInfo(null)
        awaitUntil("the account") { UserInfoManager.getInstance().userInfo != null }
        openRewardsTab()
        awaitUntil("the check-in prompt") { ShadowDialog.getLatestDialog() is CheckInDialog }
        ShadowDialog.getLatestDialog().dismiss()

        val again = openRewardsTab()
        val module = again.childFragmentManager.fragments.single { it is RewardSignModuleFragment } as RewardSignModuleFragment
        awaitUntil("this week's days") { module.dataList.size == 7 }
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is CheckInDialog })
    }
}
