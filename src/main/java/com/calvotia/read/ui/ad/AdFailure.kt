/*
 * Holds a failed load result as an AdSlotMarker; for example, toString gives Failure(code=3,
 * message=x).
 */
package com.calvotia.read.ui.ad

/**
 * 广告失败结果。
 */
data class AdFailure(val code: Int, val message: String) : AdSlotMarker {
    override fun toString(): String = "Failure(code=$code, message=$message)"
}
