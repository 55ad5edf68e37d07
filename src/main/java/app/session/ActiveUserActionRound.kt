/*
 * Describes one running round: number, novel, chapter, start second, process session.
 */
package app.session

data class ActiveUserActionRound(
    val roundNo: Int = 0,
    val novelId: String = "",
    val chapterId: String = "",
    val startedAtSec: Long = 0L,
    val processSessionId: String = ""
)
