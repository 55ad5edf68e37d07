/*
 * Adapts three callback styles onto one CancellableContinuation: a Play services Task completion,
 * a billing acknowledge response and a Retrofit call. A suspending caller then receives the
 * outcome as either a value or an exception. A continuation can be resumed only once, so one
 * instance serves a single pending operation.
 */
package com.calvotia.read.billing.platform

import app.util.LogUtils

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class BillingTaskCallback(
    val continuation: CancellableContinuation<Any?>
) : AcknowledgePurchaseResponseListener,
    Callback<Any?>, OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        // Failure wins over cancellation, so a cancelled task that carries an exception still
        // resumes with that exception.
        if (exception != null) {
            continuation.resumeWithException(exception)
            return
        }
        if (task.isCanceled) {
            continuation.cancel()
            return
        }

        continuation.resume(task.result)
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        // The BillingResult is delivered whatever its response code, so the caller must inspect
        // it; the continuation resumes before logging.
        continuation.resume(billingResult)
        LogUtils.logDebug("完成非消耗型票据验证；"+ "result_$billingResult")
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val rawResponse = response.raw()
        // Success is judged on the raw HTTP status; any non-2xx response becomes an HttpException
        // that wraps the response.
        if (rawResponse.isSuccessful) {
            continuation.resume(response.body())
        } else {
            continuation.resumeWithException(HttpException(response))
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        continuation.resumeWithException(t)
    }
}
