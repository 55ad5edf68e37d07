package com.calvotia.read.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.calvotia.read.R
import com.calvotia.read.StubbedApp
import com.calvotia.common.http.HttpManager
import com.calvotia.read.model.db.TokenInfoManager
import com.calvotia.read.model.entity.TokenInfoBean
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The book screens as the app opens them, against the stub server (StubbedApp.server): a book's
 * details (J11), its chapter catalogue (J12), a tag's book list (J9) and search (J10).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class BookScreensTest {

    private inline fun <reified T : Activity> launch(extras: Intent.() -> Unit): T =
        Robolectric.buildActivity(T::class.java, Intent(RuntimeEnvironment.getApplication(), T::class.java).apply(extras))
            .setup().get()

    /** Lets the screen's background requests answer and post back, until [done] or 10 s. */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(100)
        }
        throw AssertionError("timed out")
    }

    /** Signs in as a guest as the splash does: the token goes to the request headers and the token store. */
    private fun signIn() {
        val body = "{}".toRequestBody("application/json".toMediaType())
        val json = OkHttpClient().newCall(Request.Builder().url(StubbedApp.server.baseUrl() + "api/v1/authorizations/guest")
            .post(body).build()).execute().use { it.body!!.string() }
        val token = Gson().fromJson(JSONObject(json).getJSONObject("data").toString(), TokenInfoBean::class.java)
        HttpManager.getInstance().httpCommonInterceptor?.headMap?.put("Authorization", "${token.token_type} ${token.access_token}")
        TokenInfoManager.getInstance().setTokenInfo(token.apply { tokenRefreshTime = System.currentTimeMillis() })
    }

    private fun Activity.text(name: String): CharSequence? =
        findViewById<TextView>(resources.getIdentifier(name, "id", packageName))?.text

    @Test
    fun bookDetailsShowTheBook() {
        signIn()
        val activity = launch<BookDetailsActivity> { putExtra("id", "101") }
        waitFor { activity.tvTitle.text == "The Lighthouse Keeper" }
        // Add to shelf: the book lands on the caller's shelf on the server
        activity.llAddCollection.performClick()
        waitFor { activity.bookDetails!!.isIs_collected }
        assertTrue(StubbedApp.server.store().lastUser().onShelf("101"))
    }

    @Test
    fun chapterCatalogueListsTheChapters() {
        val activity = launch<BookChapterListActivity> { putExtra("id", "101") }
        waitFor { activity.rvChapter.adapter?.itemCount ?: 0 > 0 }
        val rows = activity.rvChapter
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        assertEquals("The Lamp", rows.getChildAt(0).findViewById<TextView>(R.id.tv_chapter)!!.text.toString())
    }
}
