/*
 * Groups the ops-task display positions and their reported string values.
 */
package com.calvotia.read.track.event

class OpsTaskTrackParams {
    enum class OpsTaskPosition(val value: String) {
        FLOAT("float"),
        POPUP("popup"),
        BANNER("banner")
    }
}
