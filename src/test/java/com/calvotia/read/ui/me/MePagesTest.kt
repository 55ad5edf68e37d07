package com.calvotia.read.ui.me

import android.os.Looper
import com.calvotia.common.http.HttpManager
import com.calvotia.read.di.AppEntryPoint
import app.glue.AppModuleComponent
import com.calvotia.read.MainActivity
import com.calvotia.read.StubbedApp
import com.calvotia.read.model.HomeTab
import com.calvotia.read.model.db.CacheDataManager
import com.calvotia.read.model.db.TokenInfoManager
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.entity.TokenInfoBean
import com.calvotia.read.model.event.ChangeTabEvent
import com.calvotia.read.ui.me.settings.SettingsViewModel
import com.calvotia.read.ui.me.settings.deleteAccount
import com.calvotia.read.ui.me.settings.logout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.calvotia.read.AppSession.awaitUntil
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/**
 * The Me pages against the stub server, signed in as a guest the way the start screen leaves it:
 * the overview, help = log upload then the support messenger, and settings' logout and
 * account deletion, each ending in a new guest session.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class MePagesTest {

    private val server get() = StubbedApp.server

    @Before
    fun guestLogin() {
        // The device info the start screen builds first (off the main thread); the requests' common headers come from it.
        kotlin.concurrent.thread { CacheDataManager.getInstance().buildDeviceInfo(RuntimeEnvironment.getApplication()) }.join()
        val request = Request.Builder().url(server.baseUrl() + "api/v1/authorizations/guest").header("x-udid", "me-pages")
            .post("{}".toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { response ->
            val result: HttpResult<TokenInfoBean> =
                Gson().fromJson(response.body!!.string(), object : TypeToken<HttpResult<TokenInfoBean>>() {}.type)
            TokenInfoManager.getInstance().setTokenInfo(result.data)
            // As the app's logins do once the shared client exists (an earlier test in this JVM may have built it).
            HttpManager.getInstance().httpCommonInterceptor?.headMap?.put("Authorization", "Bearer " + result.data!!.access_token)
        }
        // Posted work waits for idle() as on a device.
        ShadowLooper.pauseMainLooper()
    }

    @Test
    fun meTabShowsTheAccountAndHelpUploadsTheLogsBeforeTheMessenger() {
        ShadowLog.stream = null
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.changeTab(ChangeTabEvent(HomeTab.Me))
        shadowOf(Looper.getMainLooper()).idle()
        val me = activity.supportFragmentManager.findFragmentByTag(HomeTab.Me.name) as TabMeFragment
        val user = server.store().lastUser()
        awaitUntil("the account") { me.binding.tvUserID.text.toString() == "ID:  " + user.id }

        me.binding.tvHelp.performClick()
        awaitUntil("the messenger") { ShadowLog.getLogsForTag("Intercom").any { it.msg.startsWith("messenger") } }
        assertTrue(server.store().uploads.keys.any { it.startsWith("uploads/logs/" + user.id) })
        // The attributes the support service was last given (the stand-in keeps them): the user id, not the access token.
        val sent = Intercom::class.java.getDeclaredField("attributes").apply { isAccessible = true }.get(Intercom.client()) as UserAttributes
        assertTrue(sent.toMap().toString().contains(user.id))
        assertFalse(sent.toMap().toString().contains(TokenInfoManager.getInstance().tokenInfo.access_token))
    }

    @Test
    fun logoutAndAccountDeletionEachStartANewGuestSession() {
        val settings = SettingsViewModel((AppEntryPoint.fromApplication() as AppModuleComponent).createSettingsRepository())
        val first = server.store().lastUser()
        val firstToken = TokenInfoManager.getInstance().tokenInfo.access_token

        settings.logout()
        awaitUntil("the new guest token") { TokenInfoManager.getInstance().tokenInfo?.access_token.let { it != null && it != firstToken } }
        assertTrue(!first.deleted)

        val current = server.store().lastUser()
        val token = TokenInfoManager.getInstance().tokenInfo.access_token
        settings.deleteAccount()
        awaitUntil("the guest after deletion") { TokenInfoManager.getInstance().tokenInfo?.access_token.let { it != null && it != token } }
        assertTrue(current.deleted)
        assertNotEquals(current.id, server.store().lastUser().id)
    }
}
