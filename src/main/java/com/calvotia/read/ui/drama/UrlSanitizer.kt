/*
 * A stateless URL helper; strings that fail to parse as a URI come back as given.
 */
package com.calvotia.read.ui.drama

import java.net.URI
import java.net.URISyntaxException

object UrlSanitizer {
    // Removes the auth_key query parameter from http(s) URLs; any other URL is returned unchanged.
    @JvmStatic
    fun sanitizeUrl(url: String): String {
        val uri = try {
            URI(url)
        } catch (_: URISyntaxException) {
            return url
        }

        var sanitized = url
        val scheme = uri.scheme
        val host = uri.host
        if (scheme in listOf("http", "https") && host != null) {
            val query = uri.rawQuery
            if (query != null) {
                val parts = query.split('&')
                // Matches on the raw name, so every auth_key entry is dropped, even one without a
                // value: "?a=1&auth_key=x" becomes "?a=1".
                val filtered = parts.filter { it.substringBefore('=') != "auth_key" }
                // A URL with nothing removed keeps its original form.
                if (filtered.size != parts.size) {
                    val base = sanitized.substringBefore('?')
                    val fragment = if (uri.rawFragment != null) {
                        "#${uri.rawFragment}"
                    } else {
                        ""
                    }
                    val queryStr = if (filtered.isNotEmpty()) {
                        "?${filtered.joinToString("&")}"
                    } else {
                        ""
                    }
                    sanitized = "$base$queryStr$fragment"
                }
            }
        }
        return sanitized
    }
}
