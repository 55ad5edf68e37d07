package com.calvotia.read.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.calvotia.read.AppSession.awaitUntil
import com.calvotia.read.AppSession.signIn
import com.calvotia.read.AppSession.texts
import com.calvotia.read.StubbedApp
import com.calvotia.read.model.db.TokenInfoManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

/** The older account screens' records, started from an explicit intent for a user who checked in and paid for a chapter. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class RecordsScreensTest {

    @Before
    fun userWithRecords() {
        signIn { coin = 100 }
        post("api/v1/user/check-in", "{}")
        post("api/v2/novels/101/chapters/10103", """{"unlock_confirmed":1}""")
    }

    private fun post(path: String, json: String) = OkHttpClient().newCall(Request.Builder().url(StubbedApp.server.baseUrl() + path)
        .header("Authorization", "Bearer " + TokenInfoManager.getInstance().tokenInfo.access_token)
        .post(json.toRequestBody("application/json".toMediaType())).build()).execute().close()

    private inline fun <reified T : Activity> launch(): T =
        Robolectric.buildActivity(T::class.java, Intent(RuntimeEnvironment.getApplication(), T::class.java)).setup().get()

    /** The texts the screen shows, laid out on a phone-sized window. */
    private fun Activity.shown(): List<String> {
        val root = window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        return texts(root)
    }

    @Test
    fun coinRecordsShowTheCheckInBonus() {
        val activity = launch<MeCoinsRecordsActivity>()
        awaitUntil("the check-in record") { "check-in" in activity.shown() }
    }

    @Test
    fun unlockRecordsShowThePaidChapter() {
        val activity = launch<MeUnlockChapterRecordsActivity>()
        awaitUntil("the unlock record") { "The Lighthouse Keeper" in activity.shown() }
    }
}
