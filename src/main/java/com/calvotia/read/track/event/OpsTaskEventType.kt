/*
 * Lists ops-task event types, each with its reported name.
 */
package com.calvotia.read.track.event

enum class OpsTaskEventType(val eName: String) {
    View("view"),
    Click("click")
}
