package com.calvotia.read.data.remote

import android.app.Application
import app.api.ApiConfig
import app.api.BookApi
import app.api.UserApi
import com.calvotia.common.BaseApp
import com.calvotia.common.http.HttpManager
import com.calvotia.common.model.bean.DeviceInfoBean
import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.remote.v2.BizError
import com.calvotia.read.data.remote.v2.HttpError
import com.calvotia.read.data.remote.v2.TokenRefreshCoordinatorV2
import com.calvotia.read.di.RemoteApiFactory
import com.calvotia.read.model.DeviceInfoManager
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.db.TokenInfoManager
import com.calvotia.read.model.entity.ChapterDetailsBean
import com.calvotia.read.server.StubServer
import com.calvotia.read.ui.api.SearchApi
import com.calvotia.read.utils.Base64Utils
import com.elvishew.xlog.XLog
import com.google.gson.Gson
import interceptor.CommonHeaderInterceptor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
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

/**
 * The service interfaces (F data.remote.ApiService, S data.remote.v2.ApiService, A app.api, Q
 * SearchApi) against the stub server through the app's own clients: ApiConfig on
 * RetrofitServiceManager for F, A and Q, and for S a client put together as ProviderFactory does,
 * with the app's CommonHeaderInterceptor. The base URL comes from the dev-env setting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteServicesTest {

    private lateinit var server: StubServer
    private lateinit var api: ApiService
    private lateinit var v2: com.calvotia.read.data.remote.v2.ApiService
    private lateinit var executor: ApiRequestExecutorV2

    @Before
    fun pointAppAtServer() {
        val app = RuntimeEnvironment.getApplication()
        BaseApp.setContext(app)
        XLog.init()
        // The installed version goes out in the x-version header.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0"
        server = StubServer.start()
        DataManager.getInstance().setDevEnvUrl(server.baseUrl())
        // The shared client is built once per process; each test's server needs a fresh one.
        HttpManager.getInstance().setOkHttpClient(null)
        HttpManager.getInstance().setRetrofit(null)
        DeviceInfoManager.getInstance().saveDeviceInfo(DeviceInfoBean().apply {
            version = "1.0"; platform = "android"; timezone = "GMT+00:00"; countryCode = ""; udid = "test-device"
            carrier = ""; network = ""; deviceInfo = "robolectric"; adid = ""
        })
        api = RemoteApiFactory.createRemoteApi()
        v2 = Retrofit.Builder().baseUrl(DataManager.getInstance().devEnvUrl)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(OkHttpClient.Builder().addInterceptor(CommonHeaderInterceptor()).build())
            .build().create(com.calvotia.read.data.remote.v2.ApiService::class.java)
        executor = ApiRequestExecutorV2(TokenRefreshCoordinatorV2(v2))
        guestLogin()
    }

    @After
    fun stop() {
        TokenInfoManager.getInstance().clearTokenInfo()
        server.stop()
    }

    /** The guest login the start screen sends: its token is stored and goes into the common headers. */
    private fun guestLogin() = runBlocking {
        val result = api.loginAsGuest(emptyMap<String, Any>().toJsonRequestBody()).withCatcher().first()
        assertTrue(result.message, result.isSuccess)
        TokenInfoManager.getInstance().setTokenInfo(result.data)
        HttpManager.getInstance().httpCommonInterceptor.headMap["Authorization"] = "Bearer " + result.data.access_token
    }

    @Test
    fun expiredTokenIsRefreshedAndTheRequestRetried() = runBlocking {
        val before = TokenInfoManager.getInstance().tokenInfo.access_token
        server.expireTokens()

        val user = api.getUser().withCatcher().first()

        assertTrue(user.message, user.isSuccess)
        assertNotNull(user.data.id)
        assertNotEquals(before, TokenInfoManager.getInstance().tokenInfo.access_token)
    }

    @Test
    fun eachServiceParsesTheServerAnswer() = runBlocking {
        // S: the categories, through the executor
        assertTrue((executor.execute { v2.getCategories() } as ApiSuccess).data.isNotEmpty())

        // A: the user
        val user = ApiConfig().create(UserApi::class.java).fetchUserInfo().blockingFirst()
        assertTrue(user.isSuccess)
        assertNotNull(user.data.id)

        // Q: recommended search words, each leading to a novel
        val tags = ApiConfig().create(SearchApi::class.java).recommendTags.blockingFirst().data
        assertNotNull(tags[0].novel.id)

        // F: a chapter body, decoded as the reader decodes it
        val chapters = ApiConfig().create(BookApi::class.java).fetchChapters("101", 1, 20, 1).blockingFirst().data
        val chapterId = chapters.list[0].id
        val body = api.updateChapter("101", chapterId, "{}".toRequestBody("application/json".toMediaType()))!!
        assertTrue(body.isSuccess)
        val chapter = Gson().fromJson(Base64Utils.decrypt(body.data), ChapterDetailsBean::class.java)
        assertEquals(chapterId, chapter.id)
        assertTrue(chapter.content.startsWith("The lamp turned all night."))
    }

    @Test
    fun aRefusedRequestComesBackAsAFailureNotAnException() = runBlocking {
        val result = executor.execute { v2.getCategoryNovels("no-such-category", 1, 10) }
        assertTrue(result.toString(), result is BizError || result is HttpError)
    }
}
