package app.route.novel

import android.app.Activity
import android.net.Uri

/**
 * One view of the calvotia_bridge: scheme; [getType] is the action name the link carries.
 */
interface DeepLinkAction {
    fun getType(): String

    fun toViewPage(uri: Uri, context: Activity)
}
