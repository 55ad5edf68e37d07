package app.report

import E4.g_2
import E4.j
import I4.b_2
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.k_2
import java.util.ArrayList
import org.json.JSONException

/**
 * Handles a graph response in one of three ways, chosen by [mode]:
 * 0 - on success, passes the key of the instrument data in [argument] to [j.a],
 * 1 - on success, passes the key of each report in [argument] to [j.a],
 * any other - copies the token values of the response into the refresh result in [argument].
 */
class ResponseHandler(val argument: Any?, val mode: Int) : GraphRequest.Callback {

    override fun onCompleted(response: GraphResponse) {
        when (mode) {
            0 -> {
                val instrumentData = argument as g_2
                try {
                    if (response.error == null) {
                        val jsonResult = response.jsonObject
                        // getBoolean throws JSONException when "success" is missing or not a
                        // boolean. That is caught below, so no key is passed to j.a.
                        if (jsonResult != null && jsonResult.getBoolean("success")) {
                            j.a(instrumentData.a)
                        }
                    }
                } catch (ex: JSONException) {
                    // ignore
                }
            }
            1 -> {
                val validReports = argument as ArrayList<*>
                try {
                    if (response.error == null) {
                        val jsonResult = response.jsonObject
                        if (jsonResult != null && jsonResult.getBoolean("success")) {
                            // Every report is passed only when the single batched response
                            // succeeds; a failure passes none.
                            for (report in validReports) {
                                j.a((report as b_2).a)
                            }
                        }
                    }
                } catch (ex: JSONException) {
                    // ignore
                }
            }
            else -> {
                val refreshResult = argument as k_2
                // Unlike the other modes, this ignores response.error, and the fields are written
                // only when a JSON body exists.
                val jsonResult = response.jsonObject
                if (jsonResult != null) {
                    refreshResult.a = jsonResult.optString("access_token")
                    // Missing numeric keys yield 0. graph_domain defaults to null when absent.
                    refreshResult.b = jsonResult.optInt("expires_at")
                    refreshResult.c = jsonResult.optInt("expires_in")
                    refreshResult.d = jsonResult.optLong("data_access_expiration_time")
                    refreshResult.e = jsonResult.optString("graph_domain", null)
                }
            }
        }
    }
}
