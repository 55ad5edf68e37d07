package com.calvotia.read.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import com.calvotia.read.AppSession.awaitUntil
import com.calvotia.read.AppSession.runUntil
import com.calvotia.read.AppSession.signIn
import com.calvotia.read.R
import com.calvotia.read.ui.store.loopAsOnADevice
import com.calvotia.read.ui.widget.ReadView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

/** The other version's first and second readers, started from an explicit intent: each lays out the chapter the stub server sends on its page view. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class OldReadersTest {

    private inline fun <reified T : Activity> open(): T {
        signIn()
        loopAsOnADevice()
        return Robolectric.buildActivity(T::class.java, Intent(RuntimeEnvironment.getApplication(), T::class.java)
            .putExtra("bookId", "101").putExtra("chapterId", "10101")).setup().get()
    }

    /** The lines laid out by the page views under [root]. */
    private fun pageText(root: ViewGroup): String = if (root is ReadView) root.readerManager.readerResolve.showLines.orEmpty().joinToString(" ") { it.lineData.orEmpty() }
    else (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<ViewGroup>().joinToString(" ") { pageText(it) }

    private fun Activity.showsTheChapterAndBook() {
        val root = findViewById<ViewGroup>(android.R.id.content)!!
        assertTrue(runUntil { "The lamp turned all night." in pageText(root) })
        awaitUntil("the book's name") { findViewById<TextView>(R.id.tvName)!!.text.toString() == "The Lighthouse Keeper" }
    }

    @Test
    fun firstReaderShowsTheChapter() = open<ReaderActivity>().showsTheChapterAndBook()

    /** Its page list's first page in the slide mode it starts in is the first reader's page view. */
    @Test
    fun secondReaderShowsTheChapter() = open<Reader2Activity>().showsTheChapterAndBook()
}
