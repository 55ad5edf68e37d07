package com.calvotia.read

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.ApiConfig
import com.calvotia.common.http.HttpManager
import com.calvotia.read.model.db.CacheDataManager
import com.calvotia.read.model.db.TokenInfoManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.TokenInfoBean
import com.calvotia.read.model.entity.UserInfoBean
import com.calvotia.read.server.Store
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Test steps shared by the screen tests: the app's own start (guest sign-in), the clock, the shown texts. */
object AppSession {

    /** Lets the clock run until [done] holds or [tries] turns (a quarter of a second each, 15 s by default) pass; returns whether it held. */
    @JvmOverloads
    fun runUntil(tries: Int = 60, done: () -> Boolean): Boolean {
        repeat(tries) {
            if (done()) return true
            Thread.sleep(250)
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
        }
        return done()
    }

    /** Runs the paused main looper's posted work, a frame (16 ms) of its clock a turn, until [condition] holds; fails naming [what] after [tries] turns 20 ms apart. */
    fun awaitUntil(what: String, tries: Int = 1500, condition: () -> Boolean) {
        repeat(tries) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Builds the device info and signs in as a guest as the start screen's login result handler does (the token in the clients' headers and stored, the profile loaded); returns the server's user. */
    fun signIn(setup: Store.User.() -> Unit = {}): Store.User {
        Thread { CacheDataManager.getInstance().buildDeviceInfo(RuntimeEnvironment.getApplication()) }.apply { start() }.join()
        val token = Gson().fromJson(call(Request.Builder().post("{}".toRequestBody("application/json".toMediaType())), "api/v1/authorizations/guest"), TokenInfoBean::class.java)
        HttpManager.getInstance().httpCommonInterceptor?.headMap?.put("Authorization", "${token.token_type} ${token.access_token}")
        TokenInfoManager.getInstance().tokenInfo = token.apply { tokenRefreshTime = System.currentTimeMillis() }
        StubbedApp.server.store().lastUser().setup()
        // the profile through the app's own client, as the start screen loads it: the client's shared header map takes its
        // last entries here, alone, and not from a page's first requests at once (HashMap is not thread-safe)
        ApiConfig()
        UserInfoManager.getInstance().updateUserInfo(Gson().fromJson(call(Request.Builder().header("Authorization", "Bearer " + token.access_token),
            "api/v1/user", HttpManager.getInstance().okHttpClient), UserInfoBean::class.java))
        return StubbedApp.server.store().lastUser()
    }

    /** Signs in as a guest, then with a Google account as the login screen's result does (the server's social sign-in, its token in the clients' headers and stored); returns the server's user. */
    fun signInWithGoogle(): Store.User {
        signIn()
        val token = Gson().fromJson(call(Request.Builder().post("""{"access_token":"g-1"}""".toRequestBody("application/json".toMediaType())),
            "api/v1/socials/google/authorizations"), TokenInfoBean::class.java)
        HttpManager.getInstance().httpCommonInterceptor?.headMap?.put("Authorization", "${token.token_type} ${token.access_token}")
        TokenInfoManager.getInstance().tokenInfo = token.apply { tokenRefreshTime = System.currentTimeMillis() }
        return StubbedApp.server.store().lastUser()
    }

    private fun call(request: Request.Builder, path: String, client: OkHttpClient = OkHttpClient()): String = client.newCall(request.url(StubbedApp.server.baseUrl() + path).build())
        .execute().use { JSONObject(it.body!!.string()).getJSONObject("data").toString() }

    /** Texts of the shown text views under [view]. */
    fun texts(view: View, out: MutableList<String> = ArrayList()): List<String> {
        if (view is TextView && view.isShown) out.add(view.text.toString())
        if (view is ViewGroup) for (k in 0 until view.childCount) texts(view.getChildAt(k), out)
        return out
    }
}
