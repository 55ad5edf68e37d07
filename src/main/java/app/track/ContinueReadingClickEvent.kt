/*
 * Reports a click on the continue-reading live activity and is skipped when the book id is null or
 * blank. Params carry the activity type, the send time when it is positive, and a book id. The
 * book id gets a language prefix unless it already starts with two letters and an underscore.
 */
package app.track

import com.calvotia.common.language.LanguageHelper
import org.json.JSONObject
import java.util.Date
import java.util.Locale

class ContinueReadingClickEvent(
    private val bookId: String?,
    private val sendTimeMillis: Long
) : TrackEvent() {

    /**
     * The language is read once, when the event object is built.
     */
    private val language: String = LanguageHelper.getInstance().currentLanguageType ?: ""

    override fun getEventName(): String = "c_ops_autotask_live_activity_click"

    override fun shouldSkip(): Boolean = bookId.isNullOrBlank()

    override fun buildParams(): JSONObject {
        val params = JSONObject()
        params.put("ops_task_live_activity_type", "continue_reading")
        if (sendTimeMillis > 0L) {
            params.put("ops_autotask_live_activity_send_time", Date(sendTimeMillis))
        }

        val rawBookId = bookId?.trim().orEmpty()
        // Example: "en_123" is kept as is. "123" with language "-PT_" becomes "pt_123", and a
        // blank language gives "en_123".
        val fixedBookId = if (LOCALE_PATTERN.matches(rawBookId)) {
            rawBookId
        } else {
            val locale = language.trim().lowercase(Locale.US).trim('-').trim('_')
            "${locale.ifBlank { "en" }}_$rawBookId"
        }
        params.put("book_id", fixedBookId)
        return params
    }

    private companion object {
        val LOCALE_PATTERN = "^[a-z]{2}_.+".toRegex(RegexOption.IGNORE_CASE)
    }
}
