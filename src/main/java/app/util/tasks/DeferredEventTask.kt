/*
 * Runnable that passes queriedEvent and buttonText to a handler chosen by taskType: 0 calls
 * EventClickListener.handlePrediction with an empty float array, and any other value calls c_2.c.
 */
package app.util.tasks

import com.mbridge.msdk.config.component.common.util.c_2

class DeferredEventTask(
    @JvmField val queriedEvent: String,
    @JvmField val buttonText: String,
    @JvmField val taskType: Int
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                EventClickListener.handlePrediction(
                    queriedEvent,
                    buttonText,
                    FloatArray(0)
                )
            }

            else -> {
                c_2.c(
                    queriedEvent,
                    buttonText
                )
            }
        }
    }
}
