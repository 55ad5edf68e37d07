/*
 * A Robolectric test covers CoinPackSubscribeFragment hosted in ContainerActivity, against the
 * stub server. After a guest sign-in and device-like looper timing, it waits for the subscription
 * list to show one coin pack. It then taps subscribe and idles 2 s of looper time. Finally it
 * checks that no new order reached status 1 and that the server user's coins and coinPackUntil are
 * unchanged.
 */
package com.calvotia.read.ui.sub.coin

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.calvotia.read.R
import com.calvotia.read.StubbedApp
import com.calvotia.read.ui.common.ContainerActivity
import com.calvotia.read.ui.store.loopAsOnADevice
import com.calvotia.read.ui.store.signInGuest
import com.calvotia.read.ui.store.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

/** The coin-pack page lists the server's coin packs; subscribing through Google Play (absent here) pays nothing. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class CoinPackSubscribeFragmentTest {

    @Test
    fun listsTheCoinPackAndASubscribeStaysUnpaid() {
        signInGuest()
        loopAsOnADevice()
        val intent = Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java)
            .putExtra("extra_fragment_class", CoinPackSubscribeFragment::class.java.name)
        val activity = Robolectric.buildActivity(ContainerActivity::class.java, intent).setup().get()
        // findViewById can return null until the fragment's view exists, hence the safe calls; the
        // wait allows up to 400 tries.
        waitFor(400) { (activity.findViewById<RecyclerView>(R.id.rcv_subscription)?.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.rcv_subscription)!!.adapter!!.itemCount)

        val coins = StubbedApp.server.store().lastUser().coin
        val orderBefore = StubbedApp.server.store().lastOrder() // other tests' orders share the server
        activity.findViewById<android.view.View>(R.id.tv_subscribe)!!.performClick()
        // Idles 2 s of looper time without sleeping, which runs the work the tap posted before the
        // server is checked.
        repeat(20) { org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS) }
        StubbedApp.server.store().lastOrder().let { assertTrue(it === orderBefore || it?.status != 1) }
        assertEquals(coins, StubbedApp.server.store().lastUser().coin)
        // coinPackUntil stays 0L, so the server recorded no coin-pack period for the user.
        assertEquals(0L, StubbedApp.server.store().lastUser().coinPackUntil)
    }
}
