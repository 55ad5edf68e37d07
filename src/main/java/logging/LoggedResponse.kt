/*
 * Pairs an OkHttp response with the text logged for it.
 */
package logging

import okhttp3.Response

data class LoggedResponse(
    val response: Response,
    val logText: String
)
