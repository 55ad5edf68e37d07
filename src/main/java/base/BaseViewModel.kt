package base

import androidx.lifecycle.ViewModel
import com.calvotia.read.R
import com.calvotia.read.data.remote.v2.ApiResult
import com.calvotia.read.data.remote.v2.BizError
import com.calvotia.read.data.remote.v2.HttpError
import com.calvotia.read.data.remote.v2.UnknownError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import message.ResMessage
import message.TextMessage
import message.UiMessage
import ui.ShowMessage
import ui.UiEvent

/**
 * View model base: one-off events for the page (collected by the base pages' collectUiEvents),
 * and the messages shown for failed requests.
 */
open class BaseViewModel : ViewModel() {

    private val events = MutableSharedFlow<UiEvent>(extraBufferCapacity = 16)
    val uiEvents: SharedFlow<UiEvent> = events.asSharedFlow()

    fun showMessage(message: UiMessage) {
        events.tryEmit(ShowMessage(message))
    }

    /** A failed request's message: the server's or status text, else the network error text. */
    fun handleError(result: ApiResult<*>) {
        val text = when (result) {
            is BizError -> result.message
            is HttpError -> result.message
            is UnknownError -> result.message
            else -> null
        }
        showMessage(if (text.isNullOrBlank()) ResMessage(R.string.err_net_error) else TextMessage(text))
    }

    fun reportUiError(error: Throwable) {
        val text = error.message
        showMessage(if (text.isNullOrBlank()) ResMessage(R.string.err_net_error) else TextMessage(text))
    }
}
