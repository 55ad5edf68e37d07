/*
 * Drives the Me section's pages against the shared StubbedApp server, mostly hosted in
 * ContainerActivity and some in ProfileActivity. Every test starts from the guest session that
 * guestLogin builds: device info, a guest token stored and put into the shared client's headers,
 * and the server's settings saved. open builds the host for one fragment class and idles the main
 * looper once. Tests then seed the server with orders, check-ins or unlocks, tap controls through
 * view bindings or views found by id, and poll with awaitUntil. They wait for toasts, started
 * activities, list counts or fields of the server's last user.
 */
package com.calvotia.read.ui.me

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.calvotia.read.R
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialResponse
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.StubbedApp
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.db.CacheDataManager
import com.calvotia.read.model.db.TokenInfoManager
import com.calvotia.read.model.entity.AdvertsConfig
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.entity.TokenInfoBean
import com.calvotia.read.ui.activity.ProfileActivity
import com.calvotia.read.ui.activity.WebViewActivity
import com.calvotia.read.ui.common.ContainerActivity
import com.calvotia.read.ui.me.about.AboutFragment
import com.calvotia.read.ui.me.bonus.records.BonusRecordsFragmentV2
import com.calvotia.read.ui.me.bonus.records.BonusValidFragment
import com.calvotia.read.ui.me.bonus.records.BonusValidFragmentV2
import com.calvotia.read.ui.me.login.GoogleCredentialCallback
import com.calvotia.read.ui.me.unlock.records.ChapterUnlockRecordsFragment
import com.calvotia.read.ui.me.unlock.records.ChapterUnlockRecordsPageFragment
import com.calvotia.read.ui.me.login.LoginFragment
import com.calvotia.read.ui.me.protocol.TermsPolicyFragment
import com.calvotia.read.ui.me.sub.records.PurchaseRecordDetailViewModel
import com.calvotia.read.ui.me.sub.records.SubRecordsFragment
import com.calvotia.read.model.PurchaseRecords
import com.calvotia.read.di.AppEntryPoint
import app.glue.AppModuleComponent
import com.calvotia.common.http.HttpManager
import com.facebook.FacebookActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The Me entry pages that ContainerActivity hosts, against the stub server: about with the update
 * check, terms and privacy opening the configured pages, the chapter-unlock records,
 * the bonus records, the purchase records and the subscription cancel, Google sign-in
 * and the profile edit.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class MeScreensTest {

    /**
     * A getter, so every use reads StubbedApp.server at that moment.
     */
    private val server get() = StubbedApp.server

    /**
     * reified T lets the TypeToken keep HttpResult<T>'s generic type at runtime. With post set it
     * sends an empty JSON object, otherwise it sends a GET. It returns data through !!, so a
     * response without data throws.
     */
    private inline fun <reified T> get(path: String, post: Boolean = false): T {
        val builder = Request.Builder().url(server.baseUrl() + path)
        if (post) builder.post("{}".toRequestBody("application/json".toMediaType()))
        return OkHttpClient().newCall(builder.build()).execute().use { response ->
            val result: HttpResult<T> = Gson().fromJson(response.body!!.string(), object : TypeToken<HttpResult<T>>() {}.type)
            result.data!!
        }
    }

    @Before
    fun guestLogin() {
        // As the start screen leaves it: device info (off the main thread), a guest token, the settings.
        kotlin.concurrent.thread { CacheDataManager.getInstance().buildDeviceInfo(RuntimeEnvironment.getApplication()) }.join()
        // The guest login POST goes out without an auth header.
        val token = get<TokenInfoBean>("api/v1/authorizations/guest", post = true)
        TokenInfoManager.getInstance().setTokenInfo(token)
        // As the app's logins do once the shared client exists (an earlier test in this JVM built it).
        HttpManager.getInstance().httpCommonInterceptor?.headMap?.put("Authorization", "Bearer " + token.access_token)
        // The settings are saved before any page opens; termsAndPrivacyOpenTheConfiguredPages
        // compares against this same stored config.
        AdvertsConfigManager.getInstance().saveConfig(get<AdvertsConfig>("api/v1/settings"))
        // Paused last, so each test starts with main-thread posts waiting until something idles
        // the looper.
        ShadowLooper.pauseMainLooper()
    }

    /** An unpaid order of [product] for the signed-in guest; only the server's markOrderPaid pays it. */
    private fun order(product: String): String = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "api/v2/orders")
        .header("Authorization", "Bearer " + TokenInfoManager.getInstance().tokenInfo.access_token)
        .post("""{"product_id":"$product"}""".toRequestBody("application/json".toMediaType())).build()).execute()
        .use { JSONObject(it.body!!.string()).getJSONObject("data").getString("id") }

    /**
     * Only the fragment class name is passed to the host, with no fragment arguments.
     */
    private fun open(fragment: Class<*>): ContainerActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java)
            .putExtra(ContainerActivity.EXTRA_FRAGMENT_CLASS, fragment.name)
        // The first frame settles before a tap, as a user sees it: the screens subscribe to their view models then.
        return Robolectric.buildActivity(ContainerActivity::class.java, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun aboutSaysTheAppIsUpToDate() {
        val activity = open(AboutFragment::class.java)
        val about = activity.supportFragmentManager.fragments.single { it is AboutFragment } as AboutFragment
        // With the installed version left as it is, tapping the update row must end in the "Latest
        // version" toast.
        about.binding.tvAboutUpdate.performClick()
        awaitUntil("the answer") { ShadowToast.getTextOfLatestToast() == "Latest version" }
    }

    @Test
    fun aboutOffersTheUpdateToAnOlderTwoDigitVersion() {
        val app = RuntimeEnvironment.getApplication()
        // Installed 1.10.0; the server's latest is 2.0.0.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.10.0"
        val activity = open(AboutFragment::class.java)
        val about = activity.supportFragmentManager.fragments.single { it is AboutFragment } as AboutFragment
        about.binding.tvAboutUpdate.performClick()
        // peekNextStartedActivity leaves the intent queued. The wait ends once the started
        // intent's package is the one this check expects.
        awaitUntil("the store page") { shadowOf(app).peekNextStartedActivity()?.`package` == "com.android.vending" }
    }

    @Test
    fun termsAndPrivacyOpenTheConfiguredPages() {
        val config = AdvertsConfigManager.getInstance().config
        val activity = open(TermsPolicyFragment::class.java)
        val terms = activity.supportFragmentManager.fragments.single { it is TermsPolicyFragment } as TermsPolicyFragment

        terms.binding.tvUse.performClick()
        // nextStartedActivity removes the intent it returns, so the second call below reads the
        // intent from the privacy tap.
        val use = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, use.component!!.className)
        assertEquals(config.user_agreement_url, use.getStringExtra("url"))
        terms.binding.tvPolicy.performClick()
        assertEquals(config.privacy_policy_url, shadowOf(activity).nextStartedActivity.getStringExtra("url"))
        // The web page activity is set up from the captured terms intent, so an exception during
        // that setup fails the test.
        Robolectric.buildActivity(WebViewActivity::class.java, use).setup()
    }

    @Test
    fun purchaseRecordsListThePaidOrder() {
        // Creates an unpaid order for product "2" and pays it on the server, so the page has
        // exactly one purchase record, expected under the title "500 Coins".
        server.markOrderPaid(order("2"))

        val activity = open(SubRecordsFragment::class.java)
        val records = activity.supportFragmentManager.fragments.single { it is SubRecordsFragment } as SubRecordsFragment
        // The fragment's adapter and records list are read directly; the wait ends when the
        // adapter holds the one paid order.
        awaitUntil("the record") { records.adapter.itemCount == 1 }
        assertEquals("500 Coins", records.records[0].title)
    }

    @Test
    fun facebookLoginOpensTheFacebookActivity() {
        val activity = open(LoginFragment::class.java)
        val login = activity.supportFragmentManager.fragments.single { it is LoginFragment } as LoginFragment
        login.binding.llFbLogin.performClick()
        // The intent is read right after the tap with no wait, so the tap must start
        // FacebookActivity synchronously.
        assertEquals(FacebookActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun googleSignInReplacesTheGuestWithTheGoogleAccount() {
        val guest = TokenInfoManager.getInstance().tokenInfo.access_token
        val activity = open(LoginFragment::class.java)
        val login = activity.supportFragmentManager.fragments.single { it is LoginFragment } as LoginFragment
        // The tap starts the credential request; the test then feeds the result to the callback
        // itself.
        login.binding.llGgLogin.performClick()
        // The account picker's answer (no Google account on this device): an ID token credential.
        val data = Bundle().apply { putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN", "google-token-1") }
        // The callback is built over the login fragment and given a response wrapping a
        // CustomCredential of the Google ID token type, carrying its token in the bundle key
        // GoogleIdTokenCredential reads.
        GoogleCredentialCallback(login).onResult(GetCredentialResponse(CustomCredential(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data)))

        // The host finishing marks the end of the sign-in.
        awaitUntil("the signed-in screen to close") { activity.isFinishing }
        assertNotEquals(guest, TokenInfoManager.getInstance().tokenInfo.access_token)
        // The server's newest user must carry the social id "google.com:" followed by the token
        // sent above.
        assertEquals("google.com:google-token-1", server.store().lastUser().social)
        // 0 is the default read back when no login_type was stored, so this also proves the type
        // was written.
        assertEquals(LoginFragment.GOOGLE_TYPE, DataManager.getInstance().getInt("login_type", 0))
    }

    @Test
    fun profileEditSavesTheNewNameAndEmail() {
        // Built directly, not through open, so the main looper is not idled after setup.
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etNickname)!!.setText("Night Reader")
        activity.findViewById<EditText>(R.id.etEmail)!!.setText("night@reader.example")
        // The save control the screen's click handler is bound to (id 2131363315).
        activity.findViewById<View>(2131363315)!!.performClick()

        // The host finishing marks the save; the server's last user must then hold both new
        // fields.
        awaitUntil("the saved profile") { activity.isFinishing }
        assertEquals("Night Reader", server.store().lastUser().nickname)
        assertEquals("night@reader.example", server.store().lastUser().email)
    }

    @Test
    fun birthdayOnJanuary31MovedToFebruarySavesFebruarysLastDay() {
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etEmail)!!.setText("night@reader.example")
        activity.findViewById<View>(2131363184)!!.performClick()
        val dialog = activity.birthdayDialog
        // A finger drags the day wheel to its end (31), then the month wheel one row on (February).
        drag(dialog.dayWheel, -100)
        // Order matters: the day is moved to 31 first, then the month moves to February, where
        // that day does not exist.
        drag(dialog.monthWheel, -1)
        dialog.findViewById<View>(R.id.tv_dialog_positive)!!.performClick()
        // A moment passes before the next tap (the screen's clicks are debounced until the looper runs).
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(2131363315)!!.performClick()

        awaitUntil("the saved profile") { activity.isFinishing }
        val year = java.time.Year.now()
        // lengthOfMonth gives 29 in a leap year and 28 otherwise, so the expected birthday follows
        // the current year.
        assertEquals("$year-02-${year.atMonth(2).lengthOfMonth()}", server.store().lastUser().birthday)
    }

    /** Drags the wheel by about [rows] rows (negative: up, to later entries). */
    private fun drag(wheel: View, rows: Int) {
        // Each row is 32 scaled pixels, converted with scaledDensity. For example, rows = -100 at
        // a scaledDensity of 1 gives y = -3200, far past the wheel's length.
        val y = rows * 32f * wheel.resources.displayMetrics.scaledDensity
        // A down at y 0, a move to y and an up at y make one drag; every event has time 0 and x
        // 10.
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to y, MotionEvent.ACTION_UP to y)) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, at, 0))
        }
    }

    @Test
    fun cancellingTheSubscriptionStopsItsRenewal() {
        // Paying an order for product "4" turns renewal on, and that is asserted first so the
        // cancel below has something to stop.
        server.markOrderPaid(order("4"))
        assertTrue(server.store().lastUser().vipRenew)
        // The view model's repository comes from the app component's createAdRepository, not from
        // a client built in this test.
        val detail = PurchaseRecordDetailViewModel((AppEntryPoint.fromApplication() as AppModuleComponent).createAdRepository())

        // Only the title and productType are set on the record passed to cancelPurchase.
        detail.cancelPurchase(PurchaseRecords(title = "VIP", productType = 3))
        // The wait is on both the server flag and the view model's loading flag, so state is read
        // only after the call has finished.
        awaitUntil("the cancel") { !server.store().lastUser().vipRenew && !detail.loading.value }
        assertEquals(0, detail.state.value)
    }

    @Test
    fun bonusRecordsListTheCheckInBonusAsValid() {
        // A direct check-in with the guest's token gives the single bonus the valid page should
        // list.
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "api/v1/user/check-in")
            .header("Authorization", "Bearer " + TokenInfoManager.getInstance().tokenInfo.access_token)
            .post("{}".toRequestBody("application/json".toMediaType())).build()).execute().close()

        val activity = open(BonusRecordsFragmentV2::class.java)
        val records = activity.supportFragmentManager.fragments.single { it is BonusRecordsFragmentV2 }
        // Child pages are added by the records fragment; the first wait is for any valid-list page
        // whose view exists.
        awaitUntil("the valid page") { records.childFragmentManager.fragments.any { it is BonusValidFragmentV2 && it.view != null } }
        // Picks the page whose arg_valid is not 0. The default of 1 also covers a page without
        // arguments, so only the expired page is skipped.
        val valid = records.childFragmentManager.fragments.first { it is BonusValidFragmentV2 && it.arguments?.getInt("arg_valid", 1) != 0 } as BonusValidFragmentV2
        awaitUntil("the record") { (valid.binding.rvCoinsRecords.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, valid.binding.rvCoinsRecords.adapter!!.itemCount)
    }

    /** The other version's bonus list page: its expired list loads on its own and, empty, shows the empty row. */
    @Test
    fun otherVersionBonusPageShowsTheEmptyExpiredList() {
        // ARG_TYPE 0 reaches the page through EXTRA_FRAGMENT_ARGS.
        val intent = Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java)
            .putExtra(ContainerActivity.EXTRA_FRAGMENT_CLASS, BonusValidFragment::class.java.name)
            .putExtra(ContainerActivity.EXTRA_FRAGMENT_ARGS, Bundle().apply { putInt(BonusValidFragment.ARG_TYPE, 0) })
        // Built without open's idle, so the expired list has to load while awaitUntil polls.
        val activity = Robolectric.buildActivity(ContainerActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.fragments.single { it is BonusValidFragment } as BonusValidFragment
        awaitUntil("the expired list") { (page.binding.rvCoinsRecords.adapter?.itemCount ?: 0) > 0 }
        // With no expired bonus, the list holds a single item, and its viewType is 4.
        assertEquals(4, page.bonusRecordList.single().viewType)
    }

    @Test
    fun unlockRecordsListThePaidChapter() {
        // As in the view-model test, the user gets 100 coins and then unlocks chapter 10103 of
        // novel 101 with the guest's token.
        server.store().lastUser().coin = 100
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "api/v2/novels/101/chapters/10103")
            .header("Authorization", "Bearer " + TokenInfoManager.getInstance().tokenInfo.access_token)
            .post("""{"unlock_confirmed":1}""".toRequestBody("application/json".toMediaType())).build()).execute().close()

        val activity = open(ChapterUnlockRecordsFragment::class.java)
        val records = activity.supportFragmentManager.fragments.single { it is ChapterUnlockRecordsFragment }
        awaitUntil("the novel page") { records.childFragmentManager.fragments.any { it is ChapterUnlockRecordsPageFragment && it.view != null } }
        // first takes the first page fragment, the one the wait above names as the novel page.
        val page = records.childFragmentManager.fragments.first { it is ChapterUnlockRecordsPageFragment } as ChapterUnlockRecordsPageFragment
        awaitUntil("the record") { (page.binding.rvUnlockRecords.adapter?.itemCount ?: 0) > 0 }
        // Exactly one row: the single paid chapter.
        assertEquals(1, page.binding.rvUnlockRecords.adapter!!.itemCount)
    }
}
