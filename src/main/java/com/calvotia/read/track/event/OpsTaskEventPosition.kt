/*
 * Lists the positions for ops-task events with their reported names.
 */
package com.calvotia.read.track.event

enum class OpsTaskEventPosition (val eName: String) {
    Push("push")
}
