package com.calvotia.read.ui.activity

import android.content.Intent
import android.widget.TextView
import com.calvotia.read.AppSession.awaitUntil
import com.calvotia.read.AppSession.runUntil
import com.calvotia.read.AppSession.signIn
import com.calvotia.read.R
import com.calvotia.read.ui.store.loopAsOnADevice
import com.calvotia.read.ui.widget.ReadView
import com.calvotia.read.ui.widget.read.RvReadView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

/** The other version's second reader, started from an explicit intent: it lays out the chapter the stub server sends as the pages of its page list. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class Reader2ActivityTest {

    @Test
    fun showsTheChapterTextOnThePage() {
        signIn()
        loopAsOnADevice()
        val activity = Robolectric.buildActivity(Reader2Activity::class.java,
            Intent(RuntimeEnvironment.getApplication(), Reader2Activity::class.java)
                .putExtra("bookId", "101").putExtra("chapterId", "10101")).setup().get()
        val pages = activity.findViewById<RvReadView>(R.id.rvReadView)!!
        // a page of the slide mode, the first a reader sees, is the first reader's page view; it lays out after posted delays
        assertTrue(runUntil {
            (0 until pages.childCount).mapNotNull { pages.getChildAt(it).findViewById<ReadView>(R.id.readView) }
                .flatMap { it.readerManager.readerResolve.showLines.orEmpty() }.joinToString(" ") { it.lineData.orEmpty() }
                .contains("The lamp turned all night.")
        })
        awaitUntil("the book's name") { activity.findViewById<TextView>(R.id.tvName)!!.text.toString() == "The Lighthouse Keeper" }
    }
}
