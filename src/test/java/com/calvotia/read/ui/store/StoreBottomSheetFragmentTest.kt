/*
 * Robolectric tests cover the store sheet shown over ShortDramaFeedActivity for drama 201, run
 * against the stub server. openStore signs a guest in and switches the looper to device-like
 * timing with loopAsOnADevice. It then starts the feed, shows the sheet and waits until the list
 * has items and shows Read Pass. One test taps the coin pack card and checks that no new paid
 * order and no coin change reached the server. The other turns on the seed's web checkout
 * settings, taps Read Pass and waits for a checkout link with product_id=4, restoring the settings
 * in finally.
 */
package com.calvotia.read.ui.store

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvotia.read.R
import com.calvotia.read.StubbedApp
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.ui.store.third.read.pass.ReadPassCommonSelectBottomSheet
import com.google.gson.JsonObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import com.calvotia.read.ui.drama.ShortDramaFeedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/** The top-up sheet over the drama feed lists the server's products; buying through Google Play stays unpaid. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class StoreBottomSheetFragmentTest {

    /**
     * Collects the text of every TextView below view, depth first and in child order; other leaf
     * views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openSheet(): RecyclerView = openStore().binding.rcvStore

    private fun openStore(): StoreBottomSheetFragment {
        signInGuest()
        loopAsOnADevice()
        val intent = Intent(RuntimeEnvironment.getApplication(), ShortDramaFeedActivity::class.java)
            .putExtra(ShortDramaFeedActivity.PARAM_DRAMA_ID, "201")
        val activity = Robolectric.buildActivity(ShortDramaFeedActivity::class.java, intent).setup().get()
        val sheet = StoreBottomSheetFragment.newInstance(15, "201", false)
        sheet.show(activity.supportFragmentManager, "store")
        // sheet.view is checked before binding, so the list is read only once the sheet has a
        // view; this allows up to 1500 tries.
        waitFor(1500) { sheet.view != null && (sheet.binding.rcvStore.adapter?.itemCount ?: 0) > 0 }
        val list = sheet.binding.rcvStore
        // A non-empty adapter is not enough, because the rows must also be bound, which the Read
        // Pass text shows.
        waitFor { texts(list).contains("Read Pass") }
        return sheet
    }

    /**
     * Twenty rounds of 100 ms looper time plus a 20 ms real sleep let work started by the click
     * finish before the server is checked.
     */
    private fun idle() = repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }

    @Test
    fun listsTheProductsAndABuyStaysUnpaid() {
        val list = openSheet()
        assertEquals(3, list.adapter!!.itemCount) // read pass, coin pack, coins

        // Buying the coin pack goes to Google Play, which is not here: no order is paid and no coin is added.
        val coins = StubbedApp.server.store().lastUser().coin
        val orderBefore = StubbedApp.server.store().lastOrder() // other tests' orders share the server
        // first picks the first bound card whose text begins with Coins inside, and throws if no
        // such card is bound.
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> t.startsWith("Coins inside") } }
        card.performClick()
        idle()
        // Passes if no order was added since the tap, or if the newest order is in any status but
        // 1.
        StubbedApp.server.store().lastOrder().let { assertTrue(it === orderBefore || it?.status != 1) }
        assertEquals(coins, StubbedApp.server.store().lastUser().coin)
    }

    /** With web checkout on but not the USA-style sheet, the read pass opens the common pay sheet; its pay tap opens the checkout. */
    @Test
    fun readPassOpensTheCommonPaySheetAndItsCheckout() {
        // Changes the store's own seed settings object in place; the finally block undoes this
        // because other tests share the server.
        val settings = ReflectionHelpers.getField<JsonObject>(StubbedApp.server.store(), "seed").getAsJsonObject("settings")
        settings.addProperty("economical_products_enabled", true)
        settings.addProperty("economical_products_type", 0)
        try {
            val store = openStore()
            // Fetched again after the settings change, and the wait below confirms that the app
            // now sees web checkout enabled.
            AdvertsConfigManager.fetchRemoteConfig()
            waitFor { AdvertsConfigManager.getInstance().config?.isEconomical_products_enabled == true }
            val list = store.binding.rcvStore
            (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("Read Pass") }.performClick()
            val activity = store.requireActivity()
            var pay: View? = null
            // pay is set inside the lambda and then re-read; it stays null until the common select
            // sheet is attached and its cl_pay view exists.
            waitFor { pay = activity.supportFragmentManager.fragments.filterIsInstance<ReadPassCommonSelectBottomSheet>().firstOrNull()?.view?.findViewById(R.id.cl_pay); pay != null }
            pay!!.performClick()
            val app = shadowOf(RuntimeEnvironment.getApplication())
            // Peeks at the application's started activities without consuming them, until one's
            // data carries product_id=4.
            waitFor { app.peekNextStartedActivity()?.dataString?.contains("product_id=4") == true }
        } finally {
            // Sets enabled to false and removes the type key, rather than restoring whatever
            // values were there before.
            settings.addProperty("economical_products_enabled", false)
            settings.remove("economical_products_type")
        }
    }
}
