/*
 * Builds a DramaDetailLink from query values supplied through a lookup function, so parsing does
 * not depend on Uri itself. The drama id must be a positive whole number or no link is produced. A
 * valid episode id takes precedence, and the episode index is read only when there is none. The
 * language is trimmed, with blank treated as absent.
 */
package com.calvotia.read.scheme.kiki.bridge.action.view

data class DramaDetailLink(
    val dramaId: String,
    val language: String?,
    val episodeId: String?,
    val episodeIndex: Int?
) {
    companion object {
        fun fromUri(queryParameter: (String) -> String?): DramaDetailLink? {
            val dramaId = parsePositiveLong(queryParameter("id"))?.toString()
                ?: return null
            val explicitEpisodeId = parsePositiveLong(queryParameter("episode_id"))?.toString()
            // Example: episode_id=0 is not positive, so it is dropped and episode_idx is used
            // instead.
            val episodeIndex = if (explicitEpisodeId == null) {
                parseEpisodeIndex(queryParameter("episode_idx"))
            } else {
                null
            }
            val language = queryParameter("lang")?.trim()?.ifEmpty { null }
            return DramaDetailLink(
                dramaId = dramaId,
                language = language,
                episodeId = explicitEpisodeId,
                episodeIndex = episodeIndex
            )
        }

        /**
         * 借助 BigDecimal 精确解析，可接受 "12.0" 这类带小数零的写法；
         * 非整数、超出 Long 范围或不大于 0 时返回 null。
         */
        private fun parsePositiveLong(raw: String?): Long? {
            return parseExactLong(raw)?.takeIf { it > 0L }
        }

        private fun parseExactLong(raw: String?): Long? {
            // Non-numeric text gives null here, and longValueExact throws for fractions such as
            // "12.5" or values beyond Long.
            val value = raw?.trim()?.toBigDecimalOrNull() ?: return null
            return try {
                value.longValueExact()
            } catch (e: ArithmeticException) {
                null
            }
        }

        private fun parseEpisodeIndex(raw: String?): Int? {
            val value = parseExactLong(raw) ?: return null
            // Unlike ids, an index of 0 is accepted.
            if (value !in 0L..Int.MAX_VALUE.toLong()) return null
            return value.toInt()
        }
    }
}
