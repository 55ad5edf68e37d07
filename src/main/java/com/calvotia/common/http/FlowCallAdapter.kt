package com.calvotia.common.http

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Call
import retrofit2.Callback
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Response
import java.lang.reflect.Type

/**
 * Wraps a Retrofit Call in a cold Flow. The request is enqueued only when collection starts, and
 * at most one body is emitted.
 */
class FlowCallAdapter<R>(
    private val responseType: Type,
) : CallAdapter<R, Flow<R>> {

    override fun responseType(): Type = responseType

    override fun adapt(call: Call<R>): Flow<R> = callbackFlow {
        // 异步执行
        call.enqueue(object : Callback<R> {
            // Only the first close() takes effect. The plain close() at the end therefore does not
            // replace an earlier error close, so the collector still gets the error.
            override fun onResponse(call: Call<R>, response: Response<R>) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        // 成功则发送结果
                        trySend(body)
                    } else {
                        // 返回空，则关闭异常
                        close(NullPointerException("Response body is null"))
                    }
                } else {
                    // 失败，则关闭异常
                    close(HttpException(response))
                }
                // 正常关闭
                close()
            }

            // A failure from a cancelled call is not reported as an error.
            override fun onFailure(call: Call<R>, t: Throwable) {
                // 出现异常，则关闭异常
                if (!call.isCanceled) close(t)
            }
        })

        // Flow 关闭时，取消请求
        awaitClose { call.cancel() }
    }.flowOn(Dispatchers.IO)
}
