/*
 * Checks that the recharge screen lists its coin packs. The intent that RechargeActivity.start
 * fires from a plain host activity is captured and used to build the real screen. The screen's
 * product list is then laid out and its texts are read.
 */
package com.calvotia.read.ui.activity

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.calvotia.read.AppSession.awaitUntil
import com.calvotia.read.AppSession.signIn
import com.calvotia.read.AppSession.texts
import com.calvotia.read.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper

/** The other version's recharge page, opened from the intent its start method builds: the coin packs are listed. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class RechargeActivityTest {

    @Test
    fun listsTheCoinPacks() {
        signIn()
        // A bare Activity serves only as the caller, so start() has something to launch from and
        // the intent it fires can be read back.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        RechargeActivity.start(caller)
        val intent = shadowOf(caller).nextStartedActivity
        ShadowLooper.pauseMainLooper()
        val activity = Robolectric.buildActivity(RechargeActivity::class.java, intent).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvProduct)!!
        // The row count is checked before layout, so the texts read below come from a list that
        // already holds both packs.
        awaitUntil("the coin packs") { list.adapter?.itemCount == 2 }
        // Zero specs mean UNSPECIFIED with no size hint. The explicit 1080 by 2000 layout that
        // follows gives the list a frame to attach row views in, and their texts can then be
        // collected.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        val shown = texts(list)
        // The collected texts are the failure message. A row passes if it merely contains "100" or
        // "500", so labels such as "100 Coins" count.
        assertTrue(shown.toString(), shown.any { it.contains("100") } && shown.any { it.contains("500") })
    }
}
