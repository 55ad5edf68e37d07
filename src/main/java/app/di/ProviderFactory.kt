/*
 * Builds the object for one AppComponent dependency slot, chosen by the id fixed at construction.
 * Ids 1 to 4 and 8 obtain their inputs from other component providers and cast them, so those
 * providers must yield the expected types or get fails with ClassCastException. get stores
 * nothing, so each call for ids 1 to 5 and 8 constructs a new object, while ids 6 and 7 return
 * getInstance results. Any id outside 0 to 8 throws AssertionError carrying the id.
 */
package app.di

import app.converter.GsonConverter
import app.module.ProvidersModule
import app.util.LogUtils
import com.google.gson.Gson
import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiServiceV2
import com.calvotia.read.data.remote.v2.TokenRefreshCoordinatorV2
import com.calvotia.read.data.repository.FirebaseTokenRepository
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.db.dao.DBHelper
import com.calvotia.read.service.FirebaseTokenSyncManager

import dagger.internal.c_2

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit

import app.network.CommonHeaderInterceptor
import app.network.ServerTimeInterceptor
import app.security.SslUtils

/**
 * 根据 id 创建对应依赖实例的 Dagger Provider。
 */
class ProviderFactory(
    val component: AppComponent,
    val id: Int
) : c_2<Any> {
    override fun get(): Any {
        return when (id) {
            0 -> ProvidersModule.provide()
            // The executor wraps whatever storeRemoteProvider yields, which must be a
            // TokenRefreshCoordinatorV2.
            1 -> ApiRequestExecutorV2(component.storeRemoteProvider.get() as TokenRefreshCoordinatorV2)
            2 -> TokenRefreshCoordinatorV2(component.readRemoteProvider.get() as ApiServiceV2)
            3 -> {
                val retrofit = component.userInfoProvider.get() as Retrofit
                LogUtils.logDebugTagged("NetworkModuleV2", "provideApiServiceV2()")
                // Retrofit.create returns an ApiServiceV2 implementation that sends its calls
                // through this Retrofit's client and converter.
                retrofit.create(ApiServiceV2::class.java)
            }
            4 -> {
                val client = component.remoteRepositoryProvider.get() as OkHttpClient
                LogUtils.logDebugTagged("NetworkModuleV2", "provideRetrofitV2()")
                Retrofit.Builder().apply {
                    // A new ApiConfig is read on every build, so the base URL is whatever it
                    // reports when this slot is requested.
                    val baseUrl = app.api.ApiConfig().baseUrl
                    LogUtils.logDebugTagged("NetworkModuleV2", "getBaseUrl = $baseUrl")
                    baseUrl(baseUrl)
                    addConverterFactory(GsonConverter(Gson()))
                    this.client(client)
                }.build()
            }
            5 -> {
                val commonHeaderInterceptor = CommonHeaderInterceptor()
                val serverTimeInterceptor = ServerTimeInterceptor()
                LogUtils.logDebugTagged("NetworkModuleV2", "provideOkHttpClientV2()")
                OkHttpClient.Builder().apply {
                    b(10, TimeUnit.SECONDS)
                    c(30, TimeUnit.SECONDS)
                    f(30, java.util.concurrent.TimeUnit.SECONDS)
                    // The socket factory and trust manager both come from SslUtils, which sets
                    // certificate handling for calls through this client.
                    sslSocketFactory(SslUtils.createSSLSocketFactory(), SslUtils.getTrustManagerFactory())
                    a(commonHeaderInterceptor)
                    a(serverTimeInterceptor)
                }.let { OkHttpClient(it) }
            }
            6 -> DBHelper.getInstance()
            7 -> UserInfoManager.getInstance()
            8 -> {
                // Requesting this slot also resolves the service and executor providers, since the
                // repository needs both.
                FirebaseTokenSyncManager(
                    FirebaseTokenRepository(
                        component.readRemoteProvider.get() as ApiServiceV2,
                        component.bookRemoteProvider.get() as ApiRequestExecutorV2
                    )
                )
            }
            else -> throw AssertionError(id)
        }
    }
}
