package com.calvotia.read.data.remote

import android.app.Application
import app.api.BookApi
import app.api.UserApi
import com.calvotia.common.BaseApp
import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.remote.v2.BizError
import com.calvotia.read.data.remote.v2.HttpError
import com.calvotia.read.data.remote.v2.TokenRefreshCoordinatorV2
import com.calvotia.read.model.db.TokenInfoManager
import com.calvotia.read.model.entity.ChapterDetailsBean
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.entity.TokenInfoBean
import com.calvotia.read.server.StubServer
import com.calvotia.read.ui.api.SearchApi
import com.calvotia.read.utils.Base64Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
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
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import storage.KeyValueStore

/**
 * The service interfaces (F data.remote.ApiService, S data.remote.v2.ApiService, A app.api, Q
 * SearchApi) against the stub server through Retrofit and OkHttp. The base URL comes from the
 * app's dev-env setting (key_dev_env_url in the "kiki" store DataManager reads). Until App,
 * HttpConfig and DeviceInfoBean compile, the client is assembled here as ProviderFactory builds
 * the v2 one, with the bearer token added from TokenInfoManager as ApiConfig.buildHeaders does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteServicesTest {

    private lateinit var server: StubServer
    private lateinit var client: OkHttpClient
    private lateinit var retrofit: Retrofit
    private lateinit var v2: com.calvotia.read.data.remote.v2.ApiService
    private lateinit var executor: ApiRequestExecutorV2

    @Before
    fun pointAppAtServer() {
        BaseApp.setContext(RuntimeEnvironment.getApplication())
        server = StubServer.start()
        val settings = KeyValueStore()
        settings.putString("key_dev_env_url", server.baseUrl())
        client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder().header("x-udid", "test-device")
            TokenInfoManager.getInstance().tokenInfo?.let { request.header("Authorization", "Bearer " + it.access_token) }
            chain.proceed(request.build())
        }.build()
        retrofit = Retrofit.Builder()
            .baseUrl(settings.getString("key_dev_env_url"))
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .build()
        v2 = retrofit.create(com.calvotia.read.data.remote.v2.ApiService::class.java)
        executor = ApiRequestExecutorV2(TokenRefreshCoordinatorV2(v2))
        guestLogin()
    }

    @After
    fun stop() {
        TokenInfoManager.getInstance().clearTokenInfo()
        server.stop()
    }

    /** The guest login the start screen sends; its answer becomes the stored token. */
    private fun guestLogin() {
        val request = Request.Builder().url(server.baseUrl() + "api/v1/authorizations/guest")
            .post("{}".toRequestBody("application/json".toMediaType())).build()
        client.newCall(request).execute().use { response ->
            val result: HttpResult<TokenInfoBean> =
                Gson().fromJson(response.body!!.string(), object : TypeToken<HttpResult<TokenInfoBean>>() {}.type)
            assertTrue(result.isSuccess)
            TokenInfoManager.getInstance().setTokenInfo(result.data)
        }
    }

    @Test
    fun expiredTokenIsRefreshedAndTheRequestRetried() = runBlocking {
        val before = TokenInfoManager.getInstance().tokenInfo.access_token
        server.expireTokens()

        val result = executor.execute { v2.getUser() }

        assertNotNull((result as ApiSuccess).data.id)
        assertNotEquals(before, TokenInfoManager.getInstance().tokenInfo.access_token)
    }

    @Test
    fun eachServiceParsesTheServerAnswer() = runBlocking {
        // S: the categories, through the executor
        assertTrue((executor.execute { v2.getCategories() } as ApiSuccess).data.isNotEmpty())

        // A: the user
        val user = retrofit.create(UserApi::class.java).fetchUserInfo().blockingFirst()
        assertTrue(user.isSuccess)
        assertNotNull(user.data.id)

        // Q: recommended search words, each leading to a novel
        val tags = retrofit.create(SearchApi::class.java).recommendTags.blockingFirst().data
        assertNotNull(tags[0].novel.id)

        // F: a chapter body, decoded as the reader decodes it
        val chapters = retrofit.create(BookApi::class.java).fetchChapters("101", 1, 20, 1).blockingFirst().data
        val chapterId = chapters.list[0].id
        val body = retrofit.create(ApiService::class.java)
            .updateChapter("101", chapterId, "{}".toRequestBody("application/json".toMediaType()))!!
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
