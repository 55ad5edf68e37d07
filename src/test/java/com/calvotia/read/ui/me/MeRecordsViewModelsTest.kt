/*
 * Starts its own StubServer for each test, takes a guest access token with a raw POST, and builds
 * a Retrofit ApiService whose interceptor adds that token. The service is wrapped in
 * ApiRequestExecutorV2 with a TokenRefreshCoordinatorV2 over the same service. Each test seeds
 * state on the server, builds a view model over the matching V2 repository, starts a load and
 * polls the view model's state with awaitUntil. The unlock tests cover records per content tab and
 * the error path against a stopped server. The bonus test covers the valid and expired lists.
 */
package com.calvotia.read.ui.me

import android.app.Application
import com.calvotia.common.view.loadsir.callback.ErrorCallback
import com.calvotia.common.view.loadsir.callback.SuccessCallback
import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiService
import com.calvotia.read.data.remote.v2.TokenRefreshCoordinatorV2
import com.calvotia.read.data.repository.BonusRecordsRepositoryV2
import com.calvotia.read.data.repository.ChapterUnlockRecordsRepositoryV2
import com.calvotia.read.model.BonusRecords
import com.calvotia.read.model.entity.UnlockChapterRecordBean
import com.calvotia.read.server.StubServer
import com.calvotia.read.ui.common.ContentTypeTab
import com.calvotia.read.ui.me.bonus.records.BonusRecordsViewModel
import com.calvotia.read.ui.me.unlock.records.ChapterUnlockRecordsLoadType
import com.calvotia.read.ui.me.unlock.records.ChapterUnlockRecordsViewModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.calvotia.read.AppSession.awaitUntil
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The records pages' view models (the ones the view-model graph builds) over the real v2 client
 * as a signed-in guest, against the stub server: chapter-unlock records by content tab and
 * bonus records, valid and expired.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MeRecordsViewModelsTest {

    /**
     * A fresh server is created in start and stopped in stop, so no server state carries from one
     * test to the next.
     */
    private lateinit var server: StubServer
    /**
     * Set in start from the guest login response. post adds it only once it is initialized, so the
     * login POST itself goes out without it.
     */
    private lateinit var token: String
    private lateinit var v2: ApiService
    private lateinit var executor: ApiRequestExecutorV2
    /**
     * A plain client with no interceptor, used by post, which adds the auth header by hand.
     */
    private val http = OkHttpClient()

    @Before
    fun start() {
        server = StubServer.start()
        // Reads data.access_token from the raw JSON; JSONObject throws if either key is missing.
        token = JSONObject(post("api/v1/authorizations/guest", "{}")).getJSONObject("data").getString("access_token")
        val client = OkHttpClient.Builder().addInterceptor {
            // token is read as each request runs, so every call the v2 service makes carries the
            // current bearer token.
            it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        v2 = Retrofit.Builder().baseUrl(server.baseUrl()).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)
        // The executor and its refresh coordinator share the same v2 service that the repositories
        // use.
        executor = ApiRequestExecutorV2(TokenRefreshCoordinatorV2(v2))
    }

    @After
    fun stop() = server.stop()

    private fun post(path: String, json: String): String {
        val request = Request.Builder().url(server.baseUrl() + path).header("x-udid", "me-test")
            .apply { if (this@MeRecordsViewModelsTest::token.isInitialized) header("Authorization", "Bearer $token") }
            .post(json.toRequestBody("application/json".toMediaType())).build()
        return http.newCall(request).execute().use { it.body!!.string() }
    }

    @Test
    fun unlockRecordsListThePaidChapterUnderItsTab() {
        // Sets the user's coin balance to 100 before the paid unlock below.
        server.store().lastUser().coin = 100
        // Unlocks chapter 10103 of novel 101 with unlock_confirmed set to 1, so the user has one
        // unlock record.
        post("api/v2/novels/101/chapters/10103", """{"unlock_confirmed":1}""")
        val viewModel = ChapterUnlockRecordsViewModel(ChapterUnlockRecordsRepositoryV2(v2, executor))

        viewModel.startLoad(ContentTypeTab.Novel, ChapterUnlockRecordsLoadType.Initial, true)
        // The 250 is passed to awaitUntil as it stands; the wait ends once the Novel tab's state
        // reports hasLoaded.
        awaitUntil("the view model", 250) { viewModel.stateOf(ContentTypeTab.Novel).hasLoaded }
        val novel = viewModel.stateOf(ContentTypeTab.Novel)
        assertEquals(SuccessCallback::class.java, novel.callbackClass)
        assertEquals(listOf("The Lighthouse Keeper"), novel.records.map { (it as UnlockChapterRecordBean).novel?.title })
        // After the initial load the next page to fetch is 2.
        assertEquals(2, novel.nextPage)

        // The Drama tab keeps its own state, apart from Novel's. With nothing unlocked there, it
        // loads empty and hasMore turns false.
        viewModel.startLoad(ContentTypeTab.Drama, ChapterUnlockRecordsLoadType.Initial, true)
        awaitUntil("the view model", 250) { viewModel.stateOf(ContentTypeTab.Drama).hasLoaded }
        assertTrue(viewModel.stateOf(ContentTypeTab.Drama).records.isEmpty())
        assertFalse(viewModel.stateOf(ContentTypeTab.Drama).hasMore)
    }

    @Test
    fun unlockRecordsShowTheErrorPageWhenTheServerCannotBeReached() {
        // A server that was started and then stopped gives a base URL where nothing listens, so
        // every call fails to connect.
        val gone = StubServer.start().apply { stop() }
        val offline = Retrofit.Builder().baseUrl(gone.baseUrl()).addConverterFactory(GsonConverterFactory.create())
            .build().create(ApiService::class.java)
        val viewModel = ChapterUnlockRecordsViewModel(ChapterUnlockRecordsRepositoryV2(offline, ApiRequestExecutorV2(TokenRefreshCoordinatorV2(offline))))

        viewModel.startLoad(ContentTypeTab.Novel, ChapterUnlockRecordsLoadType.Initial, true)
        // The wait is on isLoading instead of hasLoaded, because a failed load is the expected end
        // here.
        awaitUntil("the view model", 250) { !viewModel.stateOf(ContentTypeTab.Novel).isLoading }
        assertEquals(ErrorCallback::class.java, viewModel.stateOf(ContentTypeTab.Novel).callbackClass)
        // After the failure hasMore is still true, and the state's callback is the error page.
        assertTrue(viewModel.stateOf(ContentTypeTab.Novel).hasMore)
    }

    @Test
    fun bonusRecordsSplitValidFromExpired() {
        // One check-in sent through post gives the guest exactly one bonus record.
        post("api/v1/user/check-in", "{}")
        val viewModel = BonusRecordsViewModel(BonusRecordsRepositoryV2(v2, executor))

        viewModel.getUserBonusRecordList(1, 1, 20, false, true)
        // The first argument picks the list: after passing 1, the state's validType reads 1, and
        // after passing 0 (below) it reads 0.
        awaitUntil("the view model", 250) { viewModel.recordsState.value?.validType == 1 }
        val valid = viewModel.recordsState.value!!.records
        assertEquals(1, valid.size)
        assertEquals("check-in", (valid[0] as BonusRecords).flowSourceText)
        // subUiState pairs the list type with the load-state callback class, here success for the
        // valid list.
        assertEquals(Pair(1, SuccessCallback::class.java), viewModel.subUiState.value)

        // Reloading with 0 switches the state to the expired list, which is empty because the only
        // bonus is still valid.
        viewModel.getUserBonusRecordList(0, 1, 20, false, true)
        awaitUntil("the view model", 250) { viewModel.recordsState.value?.validType == 0 }
        assertTrue(viewModel.recordsState.value!!.records.isEmpty())
    }
}
