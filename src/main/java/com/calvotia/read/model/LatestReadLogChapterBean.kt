/*
 * Nested chapter summary inside a reading-log record. All three fields are private and reach
 * callers only through equals, hashCode and toString.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName

class LatestReadLogChapterBean {
    @SerializedName("id")
    private val id: Int = 0

    @SerializedName("idx")
    private val idx: Int = 0

    @SerializedName("title")
    private val title: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LatestReadLogChapterBean) return false
        return id == other.id && idx == other.idx && title == other.title
    }

    override fun hashCode(): Int {
        // For example, id 5 and idx 2 give 5*31+2 = 157, and the title hash is folded in after
        // that.
        var i = id
        i = 31 * i + idx
        i = 31 * i + title.hashCode()
        return i
    }

    override fun toString(): String {
        return "LatestReadLogChapterBean(id=$id, idx=$idx, title=$title)"
    }
}
