package bridge

/**
 * The native side's callback for a web page bridge call: gets the call's JSON result as text
 * (app.util.tasks.TaskRunnable case 17 hands it the result before the page's own callback).
 */
interface BridgeCallback {
    fun onResult(result: String)
}
