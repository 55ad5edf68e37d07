/*
 * Guide ad-unlock settings read from JSON: a count of waiting unlocks, a validity flag and a daily
 * limit. All three take part in equality, hashing and the string form.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName

class GuideAdUnlock {
    @SerializedName("wait_unlock_count")
    private val waitUnlockCount: Int = 0

    @SerializedName("is_valid_guide_ad_unlock")
    val isValidGuideAdUnlock: Boolean = false

    @SerializedName("limit_per_day")
    val limitPerDay: Int = 0 // 每天最大解锁广告次数


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GuideAdUnlock) return false
        return waitUnlockCount == other.waitUnlockCount && isValidGuideAdUnlock == other.isValidGuideAdUnlock && limitPerDay == other.limitPerDay
    }

    override fun hashCode(): Int {
        var i = waitUnlockCount
        // A Boolean hashes to 1231 when true and 1237 when false, as java.lang.Boolean does.
        i = 31 * i + isValidGuideAdUnlock.hashCode()
        i = 31 * i + limitPerDay
        return i
    }

    override fun toString(): String {
        return "GuideAdUnlock(waitUnlockCount=$waitUnlockCount, isValidGuideAdUnlock=$isValidGuideAdUnlock, limitPerDay=$limitPerDay)"
    }
}
