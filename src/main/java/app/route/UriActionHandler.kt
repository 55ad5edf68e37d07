package app.route

import android.app.Activity
import android.net.Uri

/**
 * Opens one kind of calvotia:// link; [path] is the link's host and path, as in "novel/detail".
 */
interface UriActionHandler {
    val path: String

    fun handle(uri: Uri, context: Activity)
}
