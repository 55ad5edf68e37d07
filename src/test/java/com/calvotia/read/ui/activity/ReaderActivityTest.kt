package com.calvotia.read.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.calvotia.read.AppSession.awaitUntil
import com.calvotia.read.AppSession.signIn
import com.calvotia.read.R
import com.calvotia.read.ui.store.loopAsOnADevice
import com.calvotia.read.ui.widget.ReadView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

/** The other version's first reader, started from an explicit intent: it lays out the chapter the stub server sends on its page view. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class ReaderActivityTest {

    @Test
    fun showsTheChapterTextOnThePage() {
        signIn()
        loopAsOnADevice()
        val activity = Robolectric.buildActivity(ReaderActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ReaderActivity::class.java)
                .putExtra("bookId", "101").putExtra("chapterId", "10101")).setup().get()
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val resolve = activity.findViewById<ReadView>(R.id.readView)!!.readerManager.readerResolve
        awaitUntil("the chapter's lines") {
            resolve.showLines.orEmpty().joinToString(" ") { it.lineData.orEmpty() }.contains("The lamp turned all night.")
        }
        awaitUntil("the book's name") { activity.findViewById<TextView>(R.id.tvName)!!.text.toString() == "The Lighthouse Keeper" }
        assertEquals(1, resolve.pageSum)
    }
}
