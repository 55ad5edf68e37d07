/*
 * Latest reading-log record from JSON: the novel id, the chapter id and index, and optional nested
 * novel and chapter beans. Only chapterId and chapterIdx are public. The other fields show up only
 * through equals, hashCode and toString.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName

class LatestReadLogBean {
    @SerializedName("novel_id")
    private val novelId: Int = 0

    @SerializedName("chapter_id")
    val chapterId: Int = 0

    @SerializedName("chapter_idx")
    val chapterIdx: Int = 0

    @SerializedName("novel")
    private val novel: LatestReadLogNovelBean? = null

    @SerializedName("chapter")
    private val chapter: LatestReadLogChapterBean? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LatestReadLogBean) return false
        // The nested beans are compared with their own equals, so two logs match only when every
        // nested field matches too.
        return novelId == other.novelId && chapterId == other.chapterId && chapterIdx == other.chapterIdx && novel == other.novel && chapter == other.chapter
    }

    override fun hashCode(): Int {
        var i = novelId
        i = 31 * i + chapterId
        i = 31 * i + chapterIdx
        i = 31 * i + (novel?.hashCode() ?: 0)
        i = 31 * i + (chapter?.hashCode() ?: 0)
        return i
    }

    override fun toString(): String {
        return "LatestReadLogBean(novelId=$novelId, chapterId=$chapterId, chapterIdx=$chapterIdx, novel=$novel, chapter=$chapter)"
    }
}
