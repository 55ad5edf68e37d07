/*
 * Checks that deleting a picked book from the edit-bookshelf screen removes it on the server and
 * in the list. The test writes two shelf entries into the signed-in user's server record and opens
 * the screen with content_type 1. It selects row 0, taps delete, then waits until both the server
 * shelf and the list drop to one.
 */
package com.calvotia.read.ui.activity

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.calvotia.read.AppSession.runUntil
import com.calvotia.read.AppSession.signIn
import com.calvotia.read.R
import com.calvotia.read.server.Store
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper

/** The edit-bookshelf screen against the stub server: pick a book, delete it from the shelf. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class EditBookshelfActivityTest {

    @Test
    fun deletingThePickedBookTakesItOffTheShelf() {
        val user = signIn()
        user.shelf.add(Store.Shelf("9001", 1, "101"))
        // Book 102 is added last, so it is row 0 and the one deleted, leaving 101 as asserted
        // below.
        user.shelf.add(Store.Shelf("9002", 1, "102"))
        ShadowLooper.pauseMainLooper()
        val activity = Robolectric.buildActivity(EditBookshelfActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), EditBookshelfActivity::class.java).putExtra("content_type", 1)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_books)!!
        // Both rows must be bound before row 0 can be fetched by adapter position.
        runUntil { list.childCount == 2 }
        // the newest on the shelf comes first
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The looper is paused, so the selection's posted work runs here, before delete is tapped.
        ShadowLooper.idleMainLooper()
        activity.findViewById<android.view.View>(R.id.tv_delete)!!.performClick()
        // Waiting on both the shelf and the list ensures the asserts see the deletion applied on
        // both sides.
        runUntil { user.shelf.size == 1 && list.childCount == 1 }
        assertEquals(listOf("101"), user.shelf.map { it.contentId() })
        assertEquals(1, list.adapter!!.itemCount)
    }
}
