package com.calvotia.read.track.event

/**
 * Display form of an ops task; value is the string sent.
 */
enum class OpsTaskTrackParamsOpsTaskPosition(val value: String) {
    FLOAT("float"),
    POPUP("popup"),
    BANNER("banner")
}
