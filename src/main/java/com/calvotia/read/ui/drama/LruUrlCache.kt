/*
 * Holds an access-ordered set of hash keys with a size limit, and a hex MD5 helper; callers lock
 * and evict.
 */
package com.calvotia.read.ui.drama

import java.security.MessageDigest

class LruUrlCache(val maxSize: Int) {
    // 按访问顺序排列，最久未使用的在最前
    val hashes = LinkedHashMap<String, Unit>(maxSize, 0.75f, true)

    companion object {
        fun md5Hex(value: String): String {
            val digest = MessageDigest.getInstance("MD5").digest(value.toByteArray(Charsets.UTF_8))
            val output = StringBuilder(digest.size * 2)
            for (byte in digest) {
                // Masking turns a negative byte such as -1 into 255, so both nibble indexes stay
                // within 0 to 15.
                val raw = byte.toInt() and 0xff
                output.append("0123456789abcdef"[raw ushr 4])
                output.append("0123456789abcdef"[raw and 0x0f])
            }
            return output.toString()
        }
    }
}
