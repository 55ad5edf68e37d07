/*
 * Checks that the category screen lists the books of the category it was started for. The test
 * signs in and pauses the main looper, then builds the screen with id, name and position extras.
 * It polls until rvBooks holds exactly one row, then checks that row's text and that tvTitle shows
 * the "name" extra.
 */
package com.calvotia.read.ui.activity

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.calvotia.read.AppSession.runUntil
import com.calvotia.read.AppSession.signIn
import com.calvotia.read.AppSession.texts
import com.calvotia.read.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper

/** The other version's category page, started from an explicit intent: it lists the category's books from the stub server. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class BookClassifyActivityTest {

    @Test
    fun listsTheBooksOfTheCategory() {
        signIn()
        // While paused, posted tasks wait in the queue and run only as runUntil advances the
        // looper.
        ShadowLooper.pauseMainLooper()
        val activity = Robolectric.buildActivity(BookClassifyActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), BookClassifyActivity::class.java)
                .putExtra("id", "2").putExtra("name", "Fantasy").putExtra("position", "test")).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvBooks)!!
        // runUntil's Boolean result is asserted, so a list that never reaches one row fails here
        // rather than at the text check.
        assertTrue(runUntil { list.childCount == 1 })
        assertTrue(texts(list).contains("Salt and Spells"))
        assertEquals("Fantasy", activity.findViewById<android.widget.TextView>(R.id.tvTitle)!!.text.toString())
    }
}
