package com.calvotia.read.ui.activity

import androidx.lifecycle.ViewModel
import app.api.ApiConfig
import org.json.JSONObject

/**
 * The replies of the H5 bridge: {"code", "message", "data"}, code 1 for success, 0 for a refused
 * call, -1 for one that failed; and the app info a page gets on onDeviceReady and getAppInfo.
 */
class WebBridgeHelper : ViewModel() {

    /** The app's identity as its own requests carry it (token, version, device, language ...). */
    fun getDeviceReadyParams(): JSONObject = JSONObject(ApiConfig.buildHeaders() ?: HashMap<String, String>())

    fun createSuccessResponse(data: Any?): JSONObject =
        JSONObject().put("code", 1).put("message", "Success").put("data", data ?: JSONObject.NULL)

    fun createFailedResponse(message: String?): JSONObject = createErrorResponse(0, message)

    fun createTimeoutResponse(message: String?): JSONObject = createErrorResponse(-1, message)

    fun createErrorResponse(code: Int, message: String?): JSONObject =
        JSONObject().put("code", code).put("message", message.orEmpty())

    /** The page function the reply goes to; "" when the request names none. */
    fun getCallbackId(request: JSONObject?): String =
        request?.let { ActivityWebViewLocalPriceQuery.firstNonEmptyString(it, "callback", "callbackId") }.orEmpty()

    fun jsonToMap(json: JSONObject): Map<String?, Any?> =
        json.keys().asSequence().associateWith { key -> json.opt(key)?.takeIf { it != JSONObject.NULL } }
}
