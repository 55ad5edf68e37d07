/*
 * Holds bulk chapter-unlock pricing that Gson fills from JSON. equals and hashCode compare all
 * four fields by value, so two instances with the same numbers and the same price map count as
 * equal.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName

class BulkChapters {
    var bonus: Int = 0
        private set
    var coin: Int = 0
        private set

    @SerializedName("unlock_chapter_count")
    var unlockChapterCount: Int = 1
        private set

    @SerializedName("thousand_word_prices")
    var thousandWordPrices: Map<String, Int> = LinkedHashMap()
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BulkChapters) return false
        return bonus == other.bonus && coin == other.coin && unlockChapterCount == other.unlockChapterCount && thousandWordPrices == other.thousandWordPrices
    }

    override fun hashCode(): Int {
        // Folds the fields with a multiplier of 31. For example, bonus 1, coin 2 and count 1 give
        // (1*31+2)*31+1 = 1024, and the map's hash is folded in after that.
        var i = bonus
        i = 31 * i + coin
        i = 31 * i + unlockChapterCount
        i = 31 * i + thousandWordPrices.hashCode()
        return i
    }

    override fun toString(): String {
        return "BulkChapters(bonus=$bonus, coin=$coin, unlockChapterCount=$unlockChapterCount, thousandWordPrices=$thousandWordPrices)"
    }
}
