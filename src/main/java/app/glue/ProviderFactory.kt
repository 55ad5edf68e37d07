/*
 * Creates app-wide dependencies for a Dagger component, one kind for each providerIndex, and takes
 * whatever each kind needs from the component's other providers. The networking cases chain
 * through those providers. Case 4 wraps the client from component.sessionStore in a Retrofit, and
 * case 3 creates ApiService from the Retrofit in component.cacheStore. This class caches nothing,
 * so each get call runs the chosen case again. The constructor cases return a new object every
 * time, while cases 6 and 7 return getInstance singletons.
 */
package app.glue

import com.google.gson.Gson
import com.calvotia.read.data.local.drama.DramaDataHolder
import com.calvotia.read.data.local.drama.WatchCountStore
import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiService
import com.calvotia.read.data.remote.v2.TokenRefreshCoordinatorV2
import com.calvotia.read.data.repository.FirebaseTokenReportRepository
import com.calvotia.read.di.ShortDramaPersistenceModule
import com.calvotia.read.di.EmptyDiModule
import com.calvotia.read.di.RemoteApiFactory
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.db.dao.DBHelper
import com.calvotia.read.service.FirebaseTokenSyncManager
import dagger.internal.Provider
import interceptor.CommonHeaderInterceptor
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import logging.Logger2
import logging.LoggingInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import security.SslUtils

/**
 * Builds the app-wide binding selected by [providerIndex].
 */
class ProviderFactory<T>(val component: AppModuleComponent, val providerIndex: Int) : Provider<T> {
    /**
     * The cast to T is unchecked, so an index that does not match T fails only where the caller
     * uses the value, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = create() as T

    private fun create(): Any {
        val component = component
        val providerIndex = providerIndex
        // providerIndex is fixed at construction. Valid values are 0 to 14, and any other value
        // throws AssertionError carrying the index.
        when (providerIndex) {
            0 -> return RemoteApiFactory.createRemoteApi()
            1 -> return ApiRequestExecutorV2(component.tracker.get())
            2 -> return TokenRefreshCoordinatorV2(component.remoteV2Api.get())
            3 -> {
                val retrofit = component.cacheStore.get()
                Logger2.logWithTag("NetworkModuleV2", "provideApiServiceV2()")
                val service = retrofit.create(ApiService::class.java)
                // Throws NullPointerException if Retrofit returns null, keeping Dagger's rule that
                // a provides method must not yield null.
                dagger.internal.Preconditions.checkNotNullFromProvides(service)
                return service
            }
            4 -> {
                val client = component.sessionStore.get()
                Logger2.logWithTag("NetworkModuleV2", "provideRetrofitV2()")
                val builder = Retrofit.Builder()
                Logger2.logWithTag("NetworkModuleV2", "getBaseUrl = https://api.books-portal.example/")
                // If DataManager's dev-environment URL is empty, the fixed base URL is used. A
                // non-empty value replaces it.
                builder.baseUrl(com.calvotia.read.model.db.DataManager.getInstance().getDevEnvUrl().ifEmpty { "https://api.books-portal.example/" })
                val gson = Gson()
                builder.addConverterFactory(GsonConverterFactory.create(gson))
                builder.client(client)
                return builder.build()
            }
            5 -> {
                val commonHeaderInterceptor = CommonHeaderInterceptor()
                Logger2.logWithTag("NetworkModuleV2", "provideOkHttpClientV2()")
                val builder = OkHttpClient.Builder()
                val unit = TimeUnit.SECONDS
                // Connection setup may take up to 10 seconds, and each read or write may stall for
                // up to 30 seconds before the call fails.
                builder.connectTimeout(10L, unit)
                builder.readTimeout(30L, unit)
                builder.writeTimeout(30L, unit)
                val factory: SSLSocketFactory = SslUtils.createSSLSocketFactory()
                val manager: X509TrustManager = SslUtils.getTrustManagerFactory()
                builder.sslSocketFactory(factory, manager)
                // OkHttp runs application interceptors in the order they were added, so the
                // logging interceptor sees each request after the common headers are applied. The
                // logging interceptor is built with logHeaders = false.
                builder.addInterceptor(commonHeaderInterceptor)
                builder.addInterceptor(LoggingInterceptor(logHeaders = false))
                return builder.build()
            }
            6 -> {
                val helper = DBHelper.getInstance()
                dagger.internal.Preconditions.checkNotNullFromProvides(helper)
                return helper
            }
            7 -> {
                val manager = UserInfoManager.getInstance()
                dagger.internal.Preconditions.checkNotNullFromProvides(manager)
                return manager
            }
            8 -> return FirebaseTokenSyncManager(
                FirebaseTokenReportRepository(
                    component.remoteV2Api.get(),
                    component.remoteV2.get(),
                ),
            )
            9 -> return WatchCountStore()
            10 -> return ShortDramaPersistenceModule.provideRecorder(
                component.reportHelper.get(),
                component.notifier.get(),
                component.stateProvider.get(),
                component.extraProvider.get(),
            )
            11 -> return ShortDramaPersistenceModule.provideStore(
                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule),
                component.notifier.get(),
            )
            12 -> {
                val job = SupervisorJob()
                // SupervisorJob keeps one failing child coroutine from cancelling the scope or its
                // siblings. The work runs on the IO dispatcher.
                return CoroutineScope(Dispatchers.IO + job)
            }
            13 -> return EmptyDiModule()
            14 -> return DramaDataHolder()
            else -> throw AssertionError(providerIndex)
        }
    }
}
