/*
 * Failure callback that completes the shared deferred with an error envelope: code -2, the message
 * repeated in data, and the original code as error_code.
 */
package com.calvotia.read.ui.activity

import android.util.Log
import kotlinx.coroutines.CompletableDeferred
import org.json.JSONObject

class QueryFailureHandler(
    private val continuation: CompletableDeferred<JSONObject>
) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        val result = JSONObject()
            .put("code", -2)
            .put("message", message)
            .put("data", message)
            .put("error_code", code)
        Log.d("web", "queryLocalPrice failed code=$code message=$message result=$result")
        // Completes only while the deferred is active, so a call after success or cancellation is
        // ignored.
        if (continuation.isActive) {
            continuation.complete(result)
        }
    }
}
