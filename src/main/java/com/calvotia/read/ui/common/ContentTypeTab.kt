/*
 * Maps the two pager tab positions to content type codes and titles.
 */
package com.calvotia.read.ui.common

import android.content.Context
import com.calvotia.read.R

enum class ContentTypeTab(val position: Int, val contentType: Int) {
    Novel(0, 1),
    Drama(1, 2);

    fun getTitle(context: Context): String {
        return when (this) {
            Novel -> "Novel"
            Drama -> context.getString(R.string.txt_drama)
        }
    }

    companion object {
        fun fromPosition(position: Int): ContentTypeTab {
            // Any position without a matching entry, such as -1 or 2, falls back to Novel.
            return entries.firstOrNull { it.position == position } ?: Novel
        }
    }
}
