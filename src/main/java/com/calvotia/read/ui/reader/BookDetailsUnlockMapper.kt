/*
 * Turns a book details response into a chapter unlock status request. A success publishes the
 * details first, and then queries the unlock status for the book.
 */
package com.calvotia.read.ui.reader

import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.model.entity.ChapterUnlockStatusBean
import com.calvotia.read.model.entity.HttpResult
import kotlinx.coroutines.flow.Flow

class BookDetailsUnlockMapper(private val viewModel: ReaderViewModel,
                              private val bookId: String) {
    suspend operator fun invoke(state: HttpResult<BookDetailsBean>): Flow<HttpResult<ChapterUnlockStatusBean>> {
        if (state.isSuccess) {
            viewModel.bookDetailsState.tryEmit(state.data)
            val isReadPass = viewModel.userInfoManager.getUserInfoBean()?.isReadPass ?: false
            // Read pass maps to 1 or 0. The unlock mode falls back to 2 when no details are held.
            return viewModel.bookRepository.getChapterUnlockStatus(bookId, if (isReadPass) 1 else 0, viewModel.bookDetailsState.value?.unlock_mode ?: 2)
        }
        // A failed response throws a plain Exception, which ends the flow with an error.
        throw Exception()
    }
}
