/*
 * Tests the short-drama feed view model end to end against a stub server. Setup points the app's
 * key-value store at the server and gets a guest token over plain OkHttp. It then builds the
 * repository on a Retrofit client whose interceptor sends that token as a bearer header. Watch
 * records go to a DataStore file through a recorder on an IO scope, so a second view model can
 * resume where the first stopped. View-model coroutines resume on the main looper, so helpers
 * launch work in viewModelScope and idle the looper until it completes.
 */
package com.calvotia.read.ui.drama

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.calvotia.common.BaseApp
import com.calvotia.read.data.local.drama.DataStoreShortDramaWatchRecordStore
import com.calvotia.read.data.local.drama.DramaDataHolder
import com.calvotia.read.data.local.drama.Found
import com.calvotia.read.data.local.drama.ShortDramaWatchRecorder
import com.calvotia.read.data.local.drama.WatchCountStore
import com.calvotia.read.data.local.drama.loadRecord
import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiService
import com.calvotia.read.data.remote.v2.TokenRefreshCoordinatorV2
import com.calvotia.read.data.repository.ShortDramaRepository
import com.calvotia.read.di.EmptyDiModule
import com.calvotia.read.model.ShortDramaWatchRecordKey
import com.calvotia.read.model.db.TokenInfoManager
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.entity.TokenInfoBean
import com.calvotia.read.server.StubServer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.viewModelScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import storage.KeyValueStore

/** The feed view model against the stub server: its drama "201" has 6 episodes, 3-6 priced. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShortDramaFeedViewModelTest {
    private lateinit var server: StubServer
    private lateinit var repository: ShortDramaRepository
    /**
     * SupervisorJob keeps one failed child from cancelling the DataStore and recorder work; the
     * scope is cancelled after each test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private lateinit var store: DataStoreShortDramaWatchRecordStore

    @Before
    fun pointAppAtServer() {
        // Must come before anything reads the application context through BaseApp.
        BaseApp.setContext(RuntimeEnvironment.getApplication())
        server = StubServer.start()
        // The Retrofit base URL is read back from this key further down.
        KeyValueStore().putString("key_dev_env_url", server.baseUrl())
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            // The header is added only once a token is stored, so the guest call below goes out
            // without one.
            TokenInfoManager.getInstance().tokenInfo?.let { request.header("Authorization", "Bearer " + it.access_token) }
            chain.proceed(request.build())
        }.build()
        val guest = Request.Builder().url(server.baseUrl() + "api/v1/authorizations/guest")
            .post("{}".toRequestBody("application/json".toMediaType())).build()
        client.newCall(guest).execute().use { response ->
            val token: HttpResult<TokenInfoBean> =
                Gson().fromJson(response.body!!.string(), object : TypeToken<HttpResult<TokenInfoBean>>() {}.type)
            // The token lives on the TokenInfoManager singleton, so teardown clears it to keep
            // tests apart.
            TokenInfoManager.getInstance().setTokenInfo(token.data)
        }
        val api = Retrofit.Builder().baseUrl(KeyValueStore().getString("key_dev_env_url"))
            .addConverterFactory(GsonConverterFactory.create(Gson())).client(client).build()
            .create(ApiService::class.java)
        repository = ShortDramaRepository(api, ApiRequestExecutorV2(TokenRefreshCoordinatorV2(api)))
        // This is a fixed file under filesDir; the second view model in a test reads what the
        // first one wrote.
        val file = File(RuntimeEnvironment.getApplication().filesDir, "short_drama_watch_records.preferences_pb")
        store = DataStoreShortDramaWatchRecordStore(PreferenceDataStoreFactory.create(scope = scope) { file }, Dispatchers.IO, log = {})
    }

    @After
    fun stop() {
        // Stops the DataStore and recorder work before the token is cleared and the server is
        // stopped.
        scope.cancel()
        TokenInfoManager.getInstance().clearTokenInfo()
        server.stop()
    }

    /**
     * Each call builds a fresh view model over the same repository and watch-record store.
     */
    private fun viewModel() = ShortDramaFeedViewModel(
        repository,
        ShortDramaWatchRecorder(store, scope, EmptyDiModule(), DramaDataHolder()) {},
        WatchCountStore(),
    )

    /** Runs the main looper, where the view model's coroutines resume, until done holds. */
    private fun awaitMain(done: () -> Boolean) {
        // Polls for up to ten seconds, then asserts done, so a timeout fails with the condition
        // still false.
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    /** Runs block where the view model runs its work, on the main thread, until it ends. */
    private fun ShortDramaFeedViewModel.run(block: suspend CoroutineScope.() -> Unit) {
        // viewModelScope runs block on the main dispatcher, which only advances while the looper
        // is idled.
        val job = viewModelScope.launch(block = block)
        awaitMain { job.isCompleted }
    }

    private fun openFeed(viewModel: ShortDramaFeedViewModel): Ready {
        viewModel.dramaId = "201"
        // loadDrama runs inside the launched job, so feedStates is set by the time run returns;
        // the cast fails if the load ended in any state other than Ready.
        viewModel.run { viewModel.loadDrama(this, true, "201", false) }
        viewModel.setWatchRecording(true)
        return viewModel.feedStates.value as Ready
    }

    @Test
    fun watchesAnEpisodeAndResumesThere() {
        val first = viewModel()
        val feed = openFeed(first)
        assertEquals(6, feed.items.size)
        // Episodes 3 to 6 are priced, so only the first two come unlocked.
        assertEquals(listOf(false, false, true, true, true, true), feed.items.map { it.locked })

        first.selectEpisode(feed.items[1], false)
        awaitMain { first.events.value is SourceReadyState && server.store().lastUser().reads.isNotEmpty() }
        assertTrue((first.events.value as SourceReadyState).source.url.endsWith("media/episode-20102.mp4"))
        assertEquals("20102", server.store().lastUser().reads.last().partId())
        val key = ShortDramaWatchRecordKey(first.userId!!, "201")
        // Waits until the recorder has written the record for this user and drama.
        awaitMain { runBlocking { store.loadRecord(key) } is Found }

        val again = viewModel()
        val resumed = openFeed(again)
        // With no selection passed, the result comes from the saved record; position 1 is the
        // second episode, the one watched.
        assertEquals(1, again.resolveFeedSelection(resumed.items, null, null, null)!!.position)
    }

    @Test
    fun unlocksAnEpisodeAgainstTheBalance() {
        val viewModel = viewModel()
        val third = openFeed(viewModel).items[2]
        viewModel.selectEpisode(third, false)

        viewModel.run { viewModel.requestUnlock(third) }
        // At the guest's starting balance the unlock is refused, and the episode stays locked.
        assertTrue(viewModel.feedEvents.value is InsufficientBalance)
        assertTrue((viewModel.feedStates.value as Ready).items[2].locked)

        // Coins bought in the store; closing the store sheet refreshes the balance.
        server.store().lastUser().coin = 100
        // The balance is re-read only through requestUserInfo; an unlock before this would still
        // see the old balance.
        viewModel.run { viewModel.requestUserInfo(viewModel.userInfoJob).await() }
        viewModel.run { viewModel.requestUnlock(third) }
        // 100 minus 85 means 15 coins were charged for episode 3.
        assertEquals(85, server.store().lastUser().coin)
        assertTrue(!(viewModel.feedStates.value as Ready).items[2].locked)
        // Once the episode is unlocked, the view model goes on to prepare its source.
        awaitMain { viewModel.events.value is SourceReadyState }
    }
}
