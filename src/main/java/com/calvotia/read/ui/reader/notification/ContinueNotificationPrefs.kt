/*
 * Stores the state of the reader's continue-reading notification as a fixed set of keys in a
 * key-value store. saveState writes all eight keys in one editor batch, but clears them instead
 * when the book id or name is blank. loadState reads them back and turns blank optional strings
 * into null. It returns null, and wipes any leftovers, when the id or name is missing.
 */
package com.calvotia.read.ui.reader.notification

import storage.KeyValueStore

class ContinueNotificationPrefs : KeyValueStore() {

    companion object {
        /**
         * Lists every key that saveState writes. clear and the leftover check in loadState both
         * iterate this array, so a key added to saveState must also be added here or it will
         * survive a clear.
         */
        @JvmField
        val KEYS: Array<String> = arrayOf(
            "reader_continue_notification_book_id",
            "reader_continue_notification_book_name",
            "reader_continue_notification_chapter_id",
            "reader_continue_notification_chapter_name",
            "reader_continue_notification_cover_url",
            "reader_continue_notification_alias_id",
            "reader_continue_notification_idx",
            "reader_continue_notification_page_index"
        )
    }

    fun loadState(): ReaderContinueNotificationState? {
        val bookId = getString("reader_continue_notification_book_id", "")
        val bookName = getString("reader_continue_notification_book_name", "")
        // saveState writes null optionals as empty strings, and this blank check maps them back to
        // null, so a null chapter, cover or alias id round-trips as null.
        val chapterId = getString("reader_continue_notification_chapter_id", "").ifBlank { null }
        val chapterName = getString("reader_continue_notification_chapter_name", "").ifBlank { null }
        val coverUrl = getString("reader_continue_notification_cover_url", "").ifBlank { null }
        val aliasId = getString("reader_continue_notification_alias_id", "").ifBlank { null }
        // These defaults apply when nothing was saved: idx falls back to 1 and the page index to
        // 0.
        val idx = getInt("reader_continue_notification_idx", 1)
        val chapterPageIndex = getInt("reader_continue_notification_page_index", 0)

        val state = ReaderContinueNotificationState(
            bookId = bookId,
            bookName = bookName,
            chapterId = chapterId,
            chapterName = chapterName,
            coverUrl = coverUrl,
            idx = idx,
            chapterPageIndex = chapterPageIndex,
            aliasId = aliasId
        )

        // This uses the same blank rule as saveState, so a state that save would refuse is never
        // returned from load.
        return if (state.bookId.isBlank() || state.bookName.isBlank()) {
            // Incomplete state: wipe any leftover keys
            if (KEYS.any { contains(it) }) clear()
            null
        } else {
            state
        }
    }

    fun saveState(state: ReaderContinueNotificationState): Boolean {
        val bookId = state.bookId
        val bookName = state.bookName

        if (bookId.isBlank() || bookName.isBlank()) {
            clear()
            return false
        }

        // On SharedPreferences, apply() updates the in-memory values at once and writes to disk in
        // the background, so true is returned before the data is persisted.
        getPreferences().edit()
            .putString("reader_continue_notification_book_id", bookId)
            .putString("reader_continue_notification_book_name", bookName)
            .putString("reader_continue_notification_chapter_id", state.chapterId.orEmpty())
            .putString("reader_continue_notification_chapter_name", state.chapterName.orEmpty())
            .putString("reader_continue_notification_cover_url", state.coverUrl.orEmpty())
            .putString("reader_continue_notification_alias_id", state.aliasId.orEmpty())
            .putInt("reader_continue_notification_idx", state.idx)
            .putInt("reader_continue_notification_page_index", state.chapterPageIndex)
            .apply()
        return true
    }

    fun clear() {
        val editor = getPreferences().edit()
        // Only the keys in KEYS are removed, so other entries in the same store are kept.
        KEYS.forEach { editor.remove(it) }
        editor.apply()
    }
}
