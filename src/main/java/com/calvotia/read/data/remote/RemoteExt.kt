/*
 * Helpers for the network layer. withCatcher wraps an ApiService flow so that the first 401 renews
 * the token and sends the request again, while every other failure becomes an HttpResult value
 * instead of an exception, with the upstream work moved to the IO dispatcher. toJsonRequestBody
 * turns a map into the JSON body that the POST endpoints take. awaitSubscription suspends until a
 * shared flow has a collector, so a later emit reaches a listener.
 */
package com.calvotia.read.data.remote

import app.util.LogUtils
import com.google.gson.Gson
import com.calvotia.common.http.HttpManager
import com.calvotia.read.di.RemoteApiFactory
import com.calvotia.read.model.db.TokenInfoManager
import com.calvotia.read.model.entity.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retryWhen
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException

/**
 * 401时续期Token后重试，其余异常转换为HttpResult
 */
fun <T> Flow<HttpResult<T>>.withCatcher(): Flow<HttpResult<T>> {
  // The first 401 refreshes the token and re-collects this flow, sending the request again. Any
  // other error is rethrown to the catch below.
  return this.retryWhen { cause, attempt ->
    if (cause is HttpException && cause.code() == 401 && attempt == 0L) {
      LogUtils.logDebug("Token过期，进行续期操作。")
      // The refresh flow is collected without withCatcher, so a failed refresh throws out of
      // retryWhen and reaches the catch below.
      val response =
        RemoteApiFactory.createRemoteApi().refreshToken().first()
      // The new token is saved, and the shared interceptor header is updated, so the re-sent
      // request carries it.
      if (response.data != null) {
        TokenInfoManager.getInstance().setTokenInfo(response.data!!)
        HttpManager.getInstance().httpCommonInterceptor?.headMap?.put("Authorization", "Bearer ${response.data?.access_token}")
      }
      // A true result re-collects once; because attempt must be 0, a second 401 is rethrown. A
      // false result passes the original 401 on to catch.
      return@retryWhen response.isSuccess()
    } else {
      throw cause
    }
  }.catch { e ->
    val msg = e.message
    // Non-HTTP errors such as IOException keep code -1 and an empty body.
    var data = ""
    var code = -1
    if (e is HttpException) {
      code = e.code()
      // errorBody().string() consumes the body, so it is read only once here.
      data = e.response()?.errorBody()?.string() ?: ""
    }
    // With no body, the result carries the status and the exception message; for example, an empty
    // 500 yields code 500.
    if (data.isEmpty()) {
      emit(HttpResult<T>().apply {
        this.code = code
        this.message = msg
      })
    } else {
      try {
        // Parsing with the raw HttpResult class erases T, so Gson fills data with its default
        // types, such as LinkedTreeMap for objects.
        emit(Gson().fromJson(data, HttpResult::class.java) as HttpResult<T>)
      } catch (ignored: Exception) {
        // A body that is not JSON, such as an HTML error page, falls back to the code and message.
        emit(HttpResult<T>().apply {
          this.code = code
          this.message = msg
        })
      }
    }
  }.flowOn(Dispatchers.IO)
}

fun Map<*, *>.toJsonRequestBody(): RequestBody {
  val json = Gson().toJson(this)
  // toRequestBody encodes the JSON as UTF-8, which matches the declared charset.
  return json.toRequestBody("application/json;charset=utf-8".toMediaType())
}

/**
 * 等待订阅状态就绪
 * 只有在状态值为0时才会等待，否则直接返回
 */
suspend fun awaitSubscription(manager: MutableSharedFlow<*>) {
  // subscriptionCount is a StateFlow. first suspends until a collector attaches and has no
  // timeout, so the call ends only on a subscription or on cancellation.
  if (manager.subscriptionCount.value == 0) {
    // 等待状态值大于0
    manager.subscriptionCount.first { it > 0 }
  }
}
