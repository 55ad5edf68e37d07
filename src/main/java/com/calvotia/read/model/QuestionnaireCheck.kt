/*
 * Gson-mapped check result holding a validity flag and a cancel-day count, with hand-written value
 * equality, hashing and printing over both fields.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName

class QuestionnaireCheck {
    @SerializedName("valid")
    var valid: Boolean = false

    @SerializedName("cancel_days")
    var cancelDays: Int = 7

    override fun toString(): String {
        return "QuestionnaireCheck(valid=$valid, cancelDays=$cancelDays)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuestionnaireCheck) return false

        if (valid != other.valid) return false
        if (cancelDays != other.cancelDays) return false

        return true
    }

    override fun hashCode(): Int {
        var result = valid.hashCode()
        // With valid=false (hash 1237) and cancelDays=7, this gives 1237*31+7 = 38354.
        result = 31 * result + cancelDays
        return result
    }
}
