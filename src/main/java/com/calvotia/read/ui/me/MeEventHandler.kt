/*
 * Serves two roles, and target decides which one applies. As a ResultCallback, it resumes a
 * CancellableContinuation<Boolean> with the outcome of a log file upload. As an ItemCallback, it
 * opens book details from a TabMeFragment. Each method casts target directly, so target must match
 * the role in use.
 */
package com.calvotia.read.ui.me

import com.calvotia.common.http.callback.ResultCallback
import ui.click.ItemCallback
import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.model.entity.BookGalleryBean
import com.calvotia.read.ui.activity.BookDetailsActivity
import io.reactivex.disposables.Disposable
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import app.util.LogUtils
import app.util.TempLogCleaner

class MeEventHandler(private val target: Any) : ResultCallback<Any?>, ItemCallback {

    /**
     * A failed upload resumes with false. A continuation accepts only one resume, so onFail and
     * onSuccess must not both fire for the same target.
     */
    override fun onFail(code: Int, msg: String?) {
        LogUtils.logDebug("日志文件上传失败: $code, $msg")
        (target as CancellableContinuation<Boolean>).resume(false)
    }

    override fun onDisposable(d: Disposable?) {
        // no-op
    }

    fun onNext(data: Any?) {
        // no-op
    }

    override fun onSuccess(data: Any?) {
        LogUtils.logDebug("日志文件上传成功.")
        // A TempLogCleaner is started on a new thread and is not awaited before the waiting
        // coroutine receives true.
        Thread(TempLogCleaner()).start()
        (target as CancellableContinuation<Boolean>).resume(true)
    }

    override fun onItemSelected(item: Any?) {
    }

    override fun onItemClick(position: Int, item: Any?) {
        // A null item ends the click silently; any non-null item is expected to be a
        // BookDetailsBean.
        val book = item as BookDetailsBean? ?: return
        val fragment = target as TabMeFragment
        fragment.reportRecommendComponentClick(book.id)
        val bookList = ArrayList<BookGalleryBean>()
        // The gallery passed to the details screen is built from the whole recommendation list,
        // copying only the id and cover of each novel.
        val books = fragment.meViewModel.recommendBooks.value.novels
        books.forEach { info ->
            val bean = BookGalleryBean()
            bean.id = info.id
            bean.cover = info.cover
            bookList.add(bean)
        }
        BookDetailsActivity.startBookDetails(fragment.requireContext(), book.id, bookList, "position_continue_read", book.alias_id)
    }
}
