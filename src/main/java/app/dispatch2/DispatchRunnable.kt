package app.dispatch2

import com.calvotia.read.model.db.dao.DBHelper

/**
 * 根据 kind 执行对应的延迟任务。
 * Its library cases stand in DispatchRunnableLibraryCases.kt (kept out).
 */
class DispatchRunnable(
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any,
    val fifth: Any,
    val kind: Int
) : Runnable {

    /**
     * Fields are untyped, so each kind depends on its creator storing arguments in the order its
     * branch casts them. A mismatch fails here with ClassCastException, not at construction.
     */
    override fun run() {
        when (kind) {
            5 -> {
                val dbHelper = first as com.calvotia.read.model.db.dao.DBHelper
                val userId = second as String
                val bookId = third as String
                val chapterId = fourth as String
                val callback = fifth as com.calvotia.read.data.repository.ChapterInfoCallback
                // The call takes bookId before userId, the reverse of how they are stored.
                DBHelper.queryChapterDetails(dbHelper, bookId, userId, chapterId, callback)
            }
            else -> throw IllegalArgumentException("DispatchRunnable kind $kind stands in DispatchRunnableLibraryCases, kept out")
        }
    }
}
