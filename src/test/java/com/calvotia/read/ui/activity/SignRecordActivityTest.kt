/*
 * Checks the check-in record screen for a user whose only check-in is today. It covers the streak
 * counter, this month's title, the bonus line and the three-page month pager.
 */
package com.calvotia.read.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.calvotia.read.AppSession.awaitUntil
import com.calvotia.read.AppSession.signIn
import com.calvotia.read.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Locale

/** The other version's check-in record page, started from an explicit intent for a user who checked in today. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class SignRecordActivityTest {

    @Test
    fun showsTheStreakAndThisMonthsCalendar() {
        // LocalDate.toString adds today in ISO yyyy-MM-dd form.
        signIn { checkIns.add(LocalDate.now().toString()) }
        ShadowLooper.pauseMainLooper()
        val activity = Robolectric.buildActivity(SignRecordActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SignRecordActivity::class.java)).setup().get()
        val day = activity.findViewById<TextView>(R.id.tv_day)!!
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)!!
        // A streak of one day comes from today's check-in alone. The other fields are read only
        // once this has loaded.
        awaitUntil("the check-in records") { day.text.toString() == "1" }
        // The expected title is the current month formatted in English, with the full month name
        // and a four-digit year.
        assertEquals(SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(System.currentTimeMillis()),
            activity.findViewById<TextView>(R.id.tv_time)!!.text.toString())
        assertEquals("Bonus: 0", activity.findViewById<TextView>(R.id.tv_bi)!!.text.toString())
        assertEquals(3, pager.adapter!!.itemCount)
        activity.findViewById<View>(R.id.btn_previous)!!.performClick()
        // This is checked right after the click with no wait, so the pager must already be on page
        // 0.
        assertEquals(0, pager.currentItem)
    }
}
