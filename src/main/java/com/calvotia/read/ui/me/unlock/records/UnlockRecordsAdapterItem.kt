/*
 * Binds one unlock record row with viewType 2. It fills in the book title, the formatted unlock
 * time, the unlock type text and a chapter label, and loads the cover. The cover goes through
 * Glide using the adapter's shared rounded-corner transform.
 */
package com.calvotia.read.ui.me.unlock.records

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterUnlockChapterBinding
import com.calvotia.read.model.entity.UnlockChapterRecordBean
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import ui.click.ItemDelegate
import ui.click.ItemHolder
import app.util.DateUtils
/**
 *  ---------------------------------------------------
 *  unlock记录适配器ItemView
 *  ---------------------------------------------------
 */
class UnlockRecordsAdapterItem(private val adapter: UnlockRecordsAdapter) : ItemDelegate {

    override fun matches(item: Any): Boolean {
        // Casts every item, so every entry in the adapter's list must be an
        // UnlockChapterRecordBean; other view types fall through to the next delegate.
        return (item as UnlockChapterRecordBean).viewType == 2
    }

    override fun getLayoutRes() = R.layout.adapter_unlock_chapter

    override fun isItemClickable() = false

    override fun bindItem(holder: ItemHolder, item: Any, position: Int) {
        val bean = item as UnlockChapterRecordBean
        val binding = AdapterUnlockChapterBinding.bind(holder.itemView)
        binding.tvBookName.text = bean.novel?.title ?: ""
        binding.tvTime.text = DateUtils.formatISODate(bean.created_at_iso, "MM/dd/yyyy HH:mm")
        binding.tvNumDes.text = bean.unlock_type_text
        val chapter = bean.chapter
        val chapterCount = bean.unlock_chapter_count
        // A count above 1 labels the whole batch, for example a drama with 3 gives eps_19 with 3.
        // Otherwise the single chapter's idx is shown, and with no chapter the label is empty.
        binding.tvChapterName.text = if (chapterCount > 1) {
            if (bean.isDrama) {
                binding.tvChapterName.context.getString(R.string.eps_19, chapterCount)
            } else {
                binding.tvChapterName.context.getString(R.string.chapters_num, chapterCount.toString())
            }
        } else if (chapter != null) {
            if (bean.isDrama) {
                binding.tvChapterName.context.getString(R.string.chapter_3, chapter.idx)
            } else {
                binding.tvChapterName.context.getString(R.string.chapter__num, chapter.idx.toString())
            }
        } else {
            ""
        }

        // CenterCrop runs before the rounded corners, so the cropped image is what gets rounded;
        // default_cover is the placeholder.
        Glide.with(binding.ivCover.context)
            .load(bean.novel?.cover ?: "")
            .placeholder(R.mipmap.default_cover)
            .transform(CenterCrop(), adapter.lazyValue.value)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivCover)
    }
}
