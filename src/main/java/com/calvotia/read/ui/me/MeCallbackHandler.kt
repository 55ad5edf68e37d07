/*
 * Plays two roles, chosen by its owner. As the log-upload callback it logs the result and passes
 * the owner, cast to a continuation, to b_2.T with true or false. As an item callback it opens
 * book details for a clicked book, using the fragment's recommended list.
 */
package com.calvotia.read.ui.me

import ui.click.ItemCallback
import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.model.entity.BookGalleryBean
import com.calvotia.read.ui.activity.BookDetailsActivity
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CancellableContinuation
import com.calvotia.common.http.callback.ResultCallback
import retrofit2.Response
import app.util.TempLogCleaner
import logging.Logger2

class MeCallbackHandler(private val owner: Any) : ResultCallback<Response<Void>>, ItemCallback {
  override fun onDisposable(disposable: Disposable?) {

  }

  override fun onSuccess(result: Response<Void>) {
    Logger2.log("日志文件上传成功.")
    // Temp logs are cleaned on a new thread only after a successful upload.
    Thread(TempLogCleaner()).start()
    com.google.firebase.b_2.T(owner as CancellableContinuation<*>, true)
  }

  override fun onFail(errorCode: Int, message: String?) {
    Logger2.log("日志文件上传失败: " + errorCode + ", " + message)
    com.google.firebase.b_2.T(owner as CancellableContinuation<*>, false)
  }

  override fun onItemSelected(detailsBean: Any?) {
  }

  override fun onItemClick(position: Int, item: Any?) {
    if (item is BookDetailsBean) {
      // The owner must be a TabMeFragment here; a continuation owner would throw
      // ClassCastException.
      val fragment = owner as TabMeFragment
      fragment.reportRecommendComponentClick(item.id)
      val galleryList = arrayListOf<BookGalleryBean>()
      // Each recommended novel becomes a gallery entry carrying only its id and cover.
      fragment.meViewModel.recommendBooks.value.novels.forEach { novel ->
        val gallery = BookGalleryBean().apply {
          id = novel.id
          cover = novel.cover
        }
        galleryList.add(gallery)
      }
      BookDetailsActivity.startBookDetails(
        fragment.requireContext(),
        item.id,
        galleryList,
        "position_continue_read",
        item.alias_id
      )
    }
  }
}
