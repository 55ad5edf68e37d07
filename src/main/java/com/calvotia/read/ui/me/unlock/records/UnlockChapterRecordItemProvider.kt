/*
 * Binds one unlock-record row. It casts the item to UnlockChapterRecordBean, fills in the book
 * name, formatted time, amount text and chapter label, then loads the cover through Glide. The
 * crossfade duration comes from the owning UnlockChapterRecordsAdapter. matches routes only items
 * whose viewType is 2 to this binder.
 */
package com.calvotia.read.ui.me.unlock.records

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterUnlockChapterBinding
import com.calvotia.read.model.entity.UnlockChapterRecordBean
import app.clicks.ItemBinder
import app.clicks.ItemViewHolder
import app.util.DateUtils

class UnlockChapterRecordItemProvider(private val adapter:UnlockChapterRecordsAdapter) : ItemBinder {

    override fun convert(helper: ItemViewHolder, data: Any, position: Int) {

        val recordsItem = data as UnlockChapterRecordBean
        AdapterUnlockChapterBinding.bind(helper.itemView).run {
            if (recordsItem.novel!=null){
                tvBookName.text = recordsItem.novel.name
            }
            // Formats created_at_iso with a month/day/year pattern and a 24-hour clock.
            val date = DateUtils.formatUtc(recordsItem.created_at_iso, "MM/dd/yyyy HH:mm")
            tvTime.text = date

            if (recordsItem.currency==1){
               tvNumDes.run {
                   text = String.format(context.getString(R.string.reading_unlock_lock_coin), recordsItem.amount)
               }
            }else if (recordsItem.currency==2){
                tvNumDes.run {
                    text = String.format(context.getString(R.string.reading_unlock_coins_are_unlocked), recordsItem.amount)
                }
                tvChapterName.run {
                    text=String.format(context.getString(R.string.reading_unlock_unlock_chapter),""+recordsItem.chapter.name)
                }
            }else{
                tvChapterName.text=""
                tvNumDes.text = "-"+recordsItem.amount.toString()
            }
            tvNumDes.text = recordsItem.unlock_type_text

            // This block overrides any chapter label set above. A batch unlock, for example
            // unlock_chapter_count 3, shows the count string filled with "3". A single unlock
            // shows the chapter name when chapter is present, and otherwise keeps whatever the
            // currency branch left.
            if(recordsItem.unlock_chapter_count>1){
                tvChapterName.run {
                    text=String.format(context.getString(R.string.records_region_num_item), ""+recordsItem.unlock_chapter_count)
                }
            }else{
                if (recordsItem.chapter!=null){
                    tvChapterName.run {
                        text=String.format(context.getString(R.string.reading_unlock_unlock_chapter),""+recordsItem.chapter.name)
                    }
                }
            }

            // When novel is null, Glide is handed an empty string instead of a cover address.
            val cover = if (recordsItem.novel!=null){
                recordsItem.novel.cover
            }else{
                ""
            }
            Glide.with(ivCover.context)
                .load(cover)
                .e()
                .apply(RequestOptions().u(R.drawable.default_book_list))
                .transition(DrawableTransitionOptions.withCrossFade(adapter.cache.value))
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存所有版本的图像
                .into(ivCover)
        }
    }

    /**
     * Accepts only viewType 2. Because of the cast, an item that is not an UnlockChapterRecordBean
     * throws instead of returning false.
     */
    override fun matches(data: Any): Boolean  =(data as UnlockChapterRecordBean).viewType == 2



    override fun getItemLayoutId(): Int  = R.layout.adapter_unlock_chapter
    override fun isFixedHeight(): Boolean =false
}
