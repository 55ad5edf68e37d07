/*
 * The test signs in, opens book 103's details and starts the reader through the details screen's
 * start-read button, so the reader gets the intent that screen builds. Once the first chapter
 * shows and recommendations for book 103 are cached, back is pressed; the exit sheet that appears
 * names one book, and its read button must start the reader with that book's id. With the main
 * looper paused, posted work queues and runs only as the looper is advanced.
 */
package com.calvotia.read.ui.reader

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.calvotia.read.AppSession.runUntil
import com.calvotia.read.AppSession.signIn
import com.calvotia.read.AppSession.texts
import com.calvotia.read.R
import com.calvotia.read.ui.activity.BookDetailsActivity
import com.calvotia.read.ui.reader.retain.ReaderRetainViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The reader's exit-retain sheet, the reader opened from a book's details as the program does. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class ReaderRetainTest {

    @Test
    fun backFromAChapterShowsTheRecommendedBookAndReadOpensIt() {
        signIn()
        ShadowLooper.pauseMainLooper()
        val details = Robolectric.buildActivity(BookDetailsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), BookDetailsActivity::class.java).putExtra("id", "103")).setup().get()
        runUntil { details.bookDetails != null }
        details.findViewById<View>(R.id.rv_start_read)!!.performClick()
        var next: Intent? = null
        // nextStartedActivity hands over each started intent once, so the loop polls until the
        // start-read tap has produced one.
        runUntil { next = shadowOf(details).nextStartedActivity; next != null }
        // Reusing that intent gives the reader the extras the details screen put in, not ones the
        // test chose.
        val reader = Robolectric.buildActivity(Reader4Activity::class.java, next).setup().get()
        val retain = ViewModelProvider(reader)[ReaderRetainViewModel::class.java]
        // Back waits for both the shown chapter and a non-empty recommendation list for book 103,
        // so the sheet has a book to name.
        runUntil { texts(reader.window.decorView).contains("The Clock") && retain.recommendCache["103"]?.novels.orEmpty().isNotEmpty() }
        reader.onBackPressedDispatcher.onBackPressed()
        // the retain sheet (Reader4RetainBottomFragment) shows a book of the stand-in's recommendations
        runUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_name)?.text?.isNotEmpty() == true }
        val sheet = ShadowDialog.getLatestDialog()
        val shown = sheet.findViewById<TextView>(R.id.tv_name)!!.text.toString()
        sheet.findViewById<View>(R.id.tv_read)!!.performClick()
        // The read button's intent is taken from the reader, the activity the sheet belongs to.
        runUntil { next = shadowOf(reader).nextStartedActivity; next != null }
        // its read opens the book shown
        assertEquals(shown, mapOf("The Lighthouse Keeper" to "101", "Salt and Spells" to "102")[shown], next!!.getStringExtra(Reader4Activity.BOOK_ID))
    }
}
