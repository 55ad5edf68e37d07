/*
 * Runnable whose only handled taskType, 17, answers a web page's bridge call. It casts its four
 * untyped fields to a callback, a result JSONObject, the hosting activity and the call's params.
 * It then gives the result string to the callback and runs a script that calls the page's callback
 * function with that result. Other taskType values do nothing.
 */
package app.util.tasks

import android.util.Log
import bridge.BridgeCallback
import com.calvotia.read.ui.activity.ActivityWebViewActivity
import com.calvotia.webbridge.DWebView
import com.calvotia.webbridge.ScriptRunnable
import org.json.JSONObject

/**
 * The program's case of the merged deferred-callback runnable (its library cases stand in
 * TaskRunnableLibraryCases.kt, kept out): 17 answers the web page's bridge call.
 */
class TaskRunnable(
    @JvmField val viewData: Any?,
    @JvmField val buttonText: Any?,
    @JvmField val pathId: Any?,
    @JvmField val owner: Any?,
    @JvmField val taskType: Int
) : Runnable {

    override fun run() {
        when (taskType) {
            17 -> {
                // Only this cast accepts null. The other casts throw if their field is null or
                // holds another type.
                val callback = buttonText as BridgeCallback?
                val result = viewData as JSONObject
                val activity = pathId as ActivityWebViewActivity
                val params = owner as JSONObject
                callback?.onResult(result.toString())
                val callbackId = activity.bridgeViewModel.getCallbackId(params)
                // With an empty id no script runs, and only the callback above is told.
                if (callbackId.isNotEmpty()) {
                    Log.d(
                        "web",
                        "evaluateBridgeCallback callback=$callbackId result=$result"
                    )
                    val dWebView: DWebView? = activity.webView
                    if (dWebView != null) {
                        // For callbackId cb1 and result {"ok":true}, the script is
                        // cb1({"ok":true});
                        val script = "$callbackId($result);"
                        dWebView.runOnMainThread(ScriptRunnable(0, dWebView, script))
                    }
                }
            }

        }
    }
}
