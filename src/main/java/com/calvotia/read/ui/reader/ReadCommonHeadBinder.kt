/*
 * Binds the shared reader header shown above content and chapter-end pages. bindHeader decides
 * whether the header is shown, loads an image into the task icon and makes it open Task2Activity,
 * then calls bindHeaderInfo. bindHeaderInfo fills only the title and the task icon's visibility,
 * so it can be called alone to refresh the header for another page.
 */
package com.calvotia.read.ui.reader

import android.view.View
import com.bumptech.glide.Glide
import com.calvotia.read.databinding.LayoutReadCommonHeadBinding
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.ui.activity.Task2Activity

object ReadCommonHeadBinder {

  fun bindHeader(binding: LayoutReadCommonHeadBinding, page: ReaderUiState?) {
    val root = binding.root
    // Scroll way 1 or 2 shows the header; any other value, for example 0, hides it with GONE.
    val verticalEnable = ReadConfigManager.getInstance().getScrollWay().let { it == 1 || it == 2 }
    root.visibility = if (verticalEnable) View.VISIBLE else View.GONE
    Glide.with(binding.ivTask).load(2131755272).into(binding.ivTask)
    binding.ivTask.setOnClickListener { Task2Activity.start(binding.ivTask.context) }
    bindHeaderInfo(binding, page)
  }

  fun bindHeaderInfo(binding: LayoutReadCommonHeadBinding, page: ReaderUiState?) {
    val pageType = page?.type
    // Only ChapterEnd, Content and Preview pages get the chapter title; other types and a null
    // page get an empty string.
    val title = if (pageType == ChapterPageType.ChapterEnd || pageType == ChapterPageType.Content || pageType == ChapterPageType.Preview) page?.chapter?.title else ""
    binding.tvName.text = title
    // The task icon is visible only when ad_unlock_enabled is true; a null page or chapter hides
    // it.
    binding.ivTask.visibility = if (page != null && page.chapter?.ad_unlock_enabled == true) View.VISIBLE else View.GONE
  }
}
