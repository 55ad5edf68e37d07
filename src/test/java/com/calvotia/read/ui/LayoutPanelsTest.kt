package com.calvotia.read.ui

import android.view.View
import com.calvotia.read.AppSession.awaitUntil
import com.calvotia.read.AppSession.signIn
import com.calvotia.read.R
import com.calvotia.read.StubbedApp
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.ui.activity.Task2Activity
import com.calvotia.read.ui.reward.TabRewardsFragmentV2
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper

/** The panels a screen shows and hides hold what they show (issue 32): a tap on what a panel shows reaches the panel. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class LayoutPanelsTest {

    @Test
    fun tappingTheWatchAdCardsTitlePaysItsBonus() {
        val before = signIn().bonus()
        ShadowLooper.pauseMainLooper()
        // The ad units, as the start screen fetches them.
        AdvertsConfigManager.fetchRemoteConfig()
        awaitUntil("the settings") { AdvertsConfigManager.getInstance().config != null }
        val activity = Robolectric.buildActivity(Task2Activity::class.java).setup().get()
        val tab = activity.supportFragmentManager.findFragmentById(R.id.fl_content) as TabRewardsFragmentV2
        awaitUntil("the watch-ad card") { tab.binding.tvName.isShown }

        // As a user's tap does: the title's nearest clickable ancestor takes it.
        var target: View = tab.binding.tvName
        while (!target.isClickable) target = target.parent as View
        target.performClick()

        awaitUntil("the ad task's prize") { StubbedApp.server.store().lastUser().bonus() > before }
    }
}
