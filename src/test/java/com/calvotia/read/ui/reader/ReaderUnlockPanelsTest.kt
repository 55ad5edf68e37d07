/*
 * Chapter 10304 of book 103 is opened locked, and the test checks what its locked page offers for
 * the signed-in balance. With 5 coins the page shows the top-up list and the ad offer and hides
 * the unlock button; with 100 coins it shows only the unlock button, whose tap costs 25 (100 ->
 * 75). A second test opens the pack sheet with 5 coins and checks that its one action reads as
 * top-up and opens the store sheet. openTheNote builds the reader, lockedPage finds the page by
 * its shown label, and touch sends real down/up events.
 */
package com.calvotia.read.ui.reader

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.calvotia.read.AppSession.awaitUntil
import com.calvotia.read.AppSession.runUntil
import com.calvotia.read.AppSession.signIn
import com.calvotia.read.R
import com.calvotia.read.track.event.BulkUnlockEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calvotia.read.ui.book.pack.PackUnlockBottomSheetFragment
import com.calvotia.read.ui.store.StoreBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLegacyChoreographer
import org.robolectric.shadows.ShadowLooper

/** The Note (The Quiet Detective's chapter 4, 25 coins), locked: its page's panels and the pack sheet follow the balance. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class ReaderUnlockPanelsTest {

    private fun openTheNote(): Reader4Activity {
        // The looper is paused before the build, so posted work waits until it is advanced, as on
        // a device.
        ShadowLooper.pauseMainLooper()
        return Robolectric.buildActivity(Reader4Activity::class.java, Intent(RuntimeEnvironment.getApplication(), Reader4Activity::class.java)
            .putExtra(Reader4Activity.BOOK_ID, "103").putExtra(Reader4Activity.CHAPTER_ID, "10304").putExtra(Reader4Activity.IDX, 4)).setup().get()
    }

    /** The shown locked page of the reader. */
    private fun lockedPage(activity: Reader4Activity): View {
        var page: View? = null
        // The locked page is the list child whose label is on screen; the loop polls because the
        // row binds only after the chapter loads.
        runUntil { page = activity.findViewById<RecyclerView>(R.id.rcv_reader)!!.children.firstOrNull { it.findViewById<View>(R.id.tv_label)?.isShown == true }; page != null }
        return page!!
    }

    /** A finger's tap at the view's centre, through its window. */
    private fun touch(view: View) {
        // Window coordinates, since the events go to the root view and are routed down to whatever
        // lies under that point.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val t = SystemClock.uptimeMillis()
        // ACTION_DOWN is 0 and ACTION_UP is 1, so the down comes at t and the up at t + 50 ms.
        // Unlike performClick, this goes through hit-testing and the views' touch handling.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50L * action, action, x, y, 0))
    }

    /**
     * The !! throws if the page has no view with that id, so a missing panel fails the test
     * instead of counting as hidden.
     */
    private fun View.shown(id: Int) = findViewById<View>(id)!!.isShown

    @Test
    fun shortOfCoinsTheNoteOffersTopUpAndAdsElseItsUnlockButton() {
        // 5 coins is less than the chapter's 25.
        signIn { coin = 5 }
        lockedPage(openTheNote()).run {
            assertTrue(shown(R.id.rcv_top_up) && shown(R.id.tv_watch_ads_title))
            assertFalse(shown(R.id.tv_unlock))
        }
        // A fresh sign-in with 100 coins, then a new reader, so the page is laid out for the new
        // balance.
        val user = signIn { coin = 100 }
        val page = lockedPage(openTheNote())
        assertTrue(page.shown(R.id.tv_unlock))
        assertFalse(page.shown(R.id.rcv_top_up) || page.shown(R.id.tv_watch_ads_title))
        touch(page.findViewById<View>(R.id.tv_unlock)!!)
        runUntil { "10304" in user.unlocked }
        assertEquals(75, user.coin)
    }

    @Test
    fun shortOfCoinsThePackSheetsOneActionTopsUp() {
        signIn { coin = 5 }
        val activity = openTheNote()
        lockedPage(activity)
        // animation callbacks a frame apart, as on a device: the sheet's settling then ends as the clock runs
        ShadowLegacyChoreographer.setPostCallbackDelay(16)
        // Opened as the title menu opens it.
        ViewModelProvider(activity)[ReaderViewModel::class.java].showUnlockBatchDialog(BulkUnlockEvent.Position.ReadTitleMenu)
        var sheet: PackUnlockBottomSheetFragment? = null
        awaitUntil("the pack sheet, settled") {
            sheet = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<PackUnlockBottomSheetFragment>().firstOrNull()
            // Waiting for the expanded state matters because touch reads the button's position,
            // and a sheet still settling would move it.
            sheet?.viewModel?.selectedSku?.value != null && BottomSheetBehavior.from(sheet!!.dialog!!.findViewById<View>(R.id.design_bottom_sheet)!!).state == BottomSheetBehavior.STATE_EXPANDED
        }
        // its one action, with the top-up wording, takes a finger's tap and opens the store
        val unlock = sheet!!.binding.tvUnlock
        // With 5 coins against the pack's price, the action carries the top-up text.
        assertEquals(activity.getString(R.string.recharge_and_unlock), unlock.text.toString())
        touch(unlock)
        // The store sheet opens as a child of the pack sheet, so it is looked up in that sheet's
        // fragment manager.
        runUntil { sheet!!.childFragmentManager.fragments.any { it is StoreBottomSheetFragment } }
        assertTrue(sheet!!.childFragmentManager.fragments.any { it is StoreBottomSheetFragment })
    }
}
