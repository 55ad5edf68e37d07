/*
 * Drives the redemption-code and feedback screens against the stub server. The redemption test
 * types an unknown code and then a known one into the same screen, checking the user's bonus and
 * whether the screen stays open after each. The feedback test picks a question, fills in the form
 * and reads the submitted event back from the server's store.
 */
package com.calvotia.read.ui.activity

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.calvotia.read.AppSession.awaitUntil
import com.calvotia.read.AppSession.signIn
import com.calvotia.read.R
import com.calvotia.read.StubbedApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The older account screens against the stub server: a redemption code, and the feedback form. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class RedeemFeedbackScreensTest {

    @Test
    fun aKnownCodeCreditsTheUserAndClosesTheScreenAWrongOneLeavesItOpen() {
        val user = signIn()
        // Paused, so work queued during setup waits for the awaitUntil loops instead of running
        // inside setup().
        ShadowLooper.pauseMainLooper()
        val activity = Robolectric.buildActivity(RedemptionCodeActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), RedemptionCodeActivity::class.java)).setup().get()
        val code = activity.findViewById<EditText>(R.id.etInputCode)!!
        code.setText("NOSUCHCODE")
        activity.findViewById<TextView>(R.id.tvSure)!!.performClick()
        // the refusal hides the wait dialog and leaves the screen open with the code typed
        awaitUntil("the refusal") { !ShadowDialog.getLatestDialog().isShowing }
        assertFalse(activity.isFinishing)
        assertEquals("NOSUCHCODE", code.text.toString())
        // The bonus is still 0, so the refused code credited nothing.
        assertEquals(0, user.bonus())

        // Reusing the same activity shows that a refusal leaves the screen ready for another try.
        code.setText("WELCOME50")
        activity.findViewById<TextView>(R.id.tvSure)!!.performClick()
        awaitUntil("the screen to close") { activity.isFinishing }
        // WELCOME50 raises a bonus that was 0 to exactly 50.
        assertEquals(50, user.bonus())
    }

    @Test
    fun theSubmittedFormReachesTheServer() {
        val user = signIn()
        ShadowLooper.pauseMainLooper()
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FeedbackActivity::class.java)).setup().get()
        val question = activity.findViewById<TextView>(R.id.tvQuestion)!!
        // the question picker opens once the list has come from the server; its default is the first question
        awaitUntil("the question picker") { question.performClick(); ShadowDialog.getLatestDialog()?.isShowing == true }
        // Confirms the picker's default choice, the first question.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvSure)!!.performClick()
        assertEquals("Payment and coins", question.text.toString())
        // Runs queued main-looper work, such as closing the picker, before the form fields are
        // filled.
        ShadowLooper.idleMainLooper()
        activity.findViewById<EditText>(R.id.etDes)!!.setText("Coins missing after top-up")
        activity.findViewById<EditText>(R.id.etEmail)!!.setText("reader@mail.test")
        activity.findViewById<TextView>(R.id.tvSubmit)!!.performClick()
        awaitUntil("the screen to close") { activity.isFinishing }
        // single() fails if no feedback event was recorded, or more than one. _kind and _user sit
        // beside the submitted form fields.
        val sent = StubbedApp.server.store().events.single { it["_kind"].asString == "feedback" }
        assertEquals(user.id, sent["_user"].asString)
        // "1" is the id of the first question, the one confirmed in the picker above.
        assertEquals("1", sent["question_id"].asString)
        assertEquals("Coins missing after top-up", sent["content"].asString)
        assertEquals("reader@mail.test", sent["contact"].asString)
    }
}
