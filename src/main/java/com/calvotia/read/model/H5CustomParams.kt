/*
 * Holds one guiding-word type code from JSON and compares instances by that code.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName

class H5CustomParams {

    @SerializedName("guiding_word_type")
    val guideWordType: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is H5CustomParams) return false
        return guideWordType == other.guideWordType
    }

    override fun hashCode(): Int {
        // The int itself is the hash, so equal codes always hash equally.
        return guideWordType
    }

    override fun toString(): String {
        return "H5CustomParams(guideWordType=$guideWordType)"
    }
}
