/*
 * Nested novel summary with an id, a title and a cover, compared and hashed by value. The fields
 * are private, so only equality and the string form expose them.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName

class LatestReadLogNovelBean {
    @SerializedName("id")
    private val id: Int = 0

    @SerializedName("title")
    private val title: String = ""

    @SerializedName("cover")
    private val cover: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LatestReadLogNovelBean) return false
        return id == other.id && title == other.title && cover == other.cover
    }

    override fun hashCode(): Int {
        // Folds with 31 in a fixed order (id, then title, then cover), so swapping title and cover
        // values changes the hash.
        var i = id
        i = 31 * i + title.hashCode()
        i = 31 * i + cover.hashCode()
        return i
    }

    override fun toString(): String {
        return "LatestReadLogNovelBean(id=$id, title=$title, cover=$cover)"
    }
}
