/*
 * Lists ops-task event sources, each with the string name it reports.
 */
package com.calvotia.read.track.event

enum class OpsTaskEventSources (val eName: String) {
    Unknown("unknown"),
    MessageManage("message_manage"),
    Hierarchy("hierarchy"),
    CHAPTER_RELEASE_REMIND("chapter_release_remind")
}
