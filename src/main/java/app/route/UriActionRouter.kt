package app.route

import android.app.Activity
import android.content.Context
import android.net.Uri
import app.route.novel.NovelDetailAction
import app.route.recharge.RechargeCallbackAction
import com.calvotia.read.scheme.SchemeHandler
import logging.Logger2

/**
 * SchemeHandler's handler for calvotia://<path> links: the UriActionHandler with that path opens
 * the link; any other path is only logged.
 */
class UriActionRouter : SchemeHandler.Handler {
    private val handlers = listOf(NovelDetailAction(), RechargeCallbackAction())

    override fun getTargetScheme() = "calvotia"

    override fun process(context: Context, uri: Uri) {
        val path = uri.host + uri.path
        val handler = handlers.firstOrNull { it.path == path }
        if (handler == null) {
            Logger2.log("不支持的链接：$uri")
            return
        }
        handler.handle(uri, context as Activity)
    }
}
