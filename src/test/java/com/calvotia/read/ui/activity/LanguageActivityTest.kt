package com.calvotia.read.ui.activity

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.calvotia.common.http.HttpManager
import com.calvotia.common.language.LanguageHelper
import com.calvotia.common.language.SPLanguageManager
import com.calvotia.read.AppSession.awaitUntil
import com.calvotia.read.AppSession.signIn
import com.calvotia.read.R
import com.calvotia.read.net.HttpRequestManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import java.util.Locale

/** The in-app language switch (old settings' language screen): picking another language. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class LanguageActivityTest {

    @Test
    fun pickingAnotherLanguageSendsItAndClosesWhileTheAppStaysEnglish() {
        val app = RuntimeEnvironment.getApplication()
        signIn()
        // the shared client with its common headers, as the app's first request builds it
        HttpRequestManager()
        val activity = Robolectric.buildActivity(LanguageActivity::class.java, Intent(app, LanguageActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvLanguage)!!
        assertEquals(4, list.adapter!!.itemCount)
        awaitUntil("the rows") { list.findViewHolderForAdapterPosition(1) != null }
        // the second row: Spanish
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(activity.isFinishing)
        assertEquals("es", HttpManager.getInstance().httpCommonInterceptor.headMap["x-lang"])
        // the helper serves English only: the stored setting and the app locale fall back to it
        assertEquals("en", SPLanguageManager().languageCountry)
        assertEquals(Locale.ENGLISH, app.resources.configuration.locales[0])
    }
}
