/*
 * Turns a failed local-price query into a JSON result and completes the waiting deferred with it.
 * The result has code -2, the message in both message and data, and the original code as
 * error_code.
 */
package com.calvotia.read.ui.activity

import android.util.Log
import kotlinx.coroutines.CompletableDeferred
import org.json.JSONObject

class QueryLocalPriceCallback(
    private val continuation: CompletableDeferred<JSONObject>
) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        val result = JSONObject()
            .put("code", -2)
            .put("message", message)
            .put("data", message)
            .put("error_code", code)
        Log.d("web", "queryLocalPrice failed code=$code message=$message result=$result")
        // Only the first failure completes the deferred; later calls, or calls after cancellation,
        // are ignored.
        if (continuation.isActive) {
            continuation.complete(result)
        }
    }
}
