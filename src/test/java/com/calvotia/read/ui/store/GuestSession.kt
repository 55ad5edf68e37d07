package com.calvotia.read.ui.store

import app.api.ApiConfig
import com.calvotia.read.StubbedApp
import com.calvotia.read.model.db.CacheDataManager
import com.calvotia.read.model.db.TokenInfoManager
import com.calvotia.common.http.HttpManager
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.entity.TokenInfoBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLegacyChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Signs a new guest in at the stub server, as the start screen does, and keeps its token where the app reads it. */
internal fun signInGuest(): TokenInfoBean {
    RuntimeEnvironment.getApplication().getSharedPreferences("kiki", 0) // StubbedApp points the app at the server
    val request = Request.Builder().url(StubbedApp.server.baseUrl() + "api/v1/authorizations/guest")
        .post("{}".toRequestBody("application/json".toMediaType())).build()
    // what the start screen does before the first request: the device info the request headers are built from
    kotlin.concurrent.thread { CacheDataManager.getInstance().buildDeviceInfo(RuntimeEnvironment.getApplication()) }.join()
    // the request through the app's own client: its shared header map (a HashMap) takes its entries here, alone, and not
    // from a page's first requests at once
    ApiConfig()
    val token: HttpResult<TokenInfoBean> = HttpManager.getInstance().okHttpClient.newCall(request).execute().use {
        Gson().fromJson(it.body!!.string(), object : TypeToken<HttpResult<TokenInfoBean>>() {}.type)
    }
    TokenInfoManager.getInstance().setTokenInfo(token.data)
    HttpManager.getInstance().httpCommonInterceptor?.headMap?.put("Authorization", "Bearer " + token.data.access_token)
    return token.data
}

/** Lets the main looper's clock run (the screens' work posts back there) until [done], at most 10 s. */
internal fun waitFor(tries: Int = 100, done: () -> Boolean) {
    repeat(tries) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

/**
 * Posted work waits for the next turn of the loop and animation frames come 16 ms apart, as on a device: the legacy
 * looper otherwise runs a post at once (the drama pager's frame callback reposts itself mid-layout) and frames at no
 * interval (a turning banner then scrolls within one instant forever).
 */
internal fun loopAsOnADevice() {
    ShadowLooper.pauseMainLooper()
    ShadowLegacyChoreographer.setPostCallbackDelay(16)
    ShadowLegacyChoreographer.setPostFrameCallbackDelay(16)
    ShadowLegacyChoreographer.setFrameInterval(16_000_000)
}
