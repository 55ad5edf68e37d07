package message

import android.content.Context
import androidx.annotation.StringRes

/** Text a view model sends to its page: a plain string or a string resource. */
sealed interface UiMessage {
    fun resolve(context: Context): String?
}

data class TextMessage(val text: String?) : UiMessage {
    override fun resolve(context: Context): String? = text
}

data class ResMessage(@StringRes val resId: Int) : UiMessage {
    override fun resolve(context: Context): String? = context.getString(resId)
}
