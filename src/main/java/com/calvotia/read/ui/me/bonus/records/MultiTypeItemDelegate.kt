/*
 * Binds the rows of several lists from one class: bonus records, a store agreement block,
 * bookstore grid and multi-column covers, a label chip, genre tabs, search results and hot books.
 * The viewType passed at construction picks the branch in each of matches, getLayoutRes, bindItem
 * and isItemClickable, so a new kind needs a matching branch in all four. The config adapter is
 * read during binding for cell sizes, colors, fonts, crossfade options, the selected tab and the
 * search keyword. Cover images load through Glide, and taps are routed either through per-view
 * listeners or, when isItemClickable is true, through the adapter's item listener.
 */
package com.calvotia.read.ui.me.bonus.records

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.clicks.ActionClickListener
import ui.click.BaseAdapter
import ui.click.ItemDelegate
import ui.click.ItemHolder
import app.bookstore.BookstoreGridAdapter
import app.bookstore.BookstoreMultiAdapter
import app.bookstore.CategoryAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterBonusRecordsVaildBinding
import com.calvotia.read.databinding.AdapterGenresTabBinding
import com.calvotia.read.databinding.AdapterStoreInfoBinding
import com.calvotia.read.model.BonusRecords
import com.calvotia.read.model.Categories
import com.calvotia.read.model.Store
import com.calvotia.read.model.StoreWrapper
import com.calvotia.read.model.StoreWrapperType
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.model.entity.BookGalleryBean
import com.calvotia.read.model.entity.BookHotCategoryBean
import com.calvotia.read.model.entity.BookInfoBean
import com.calvotia.read.model.entity.BookstoreV2Bean
import com.calvotia.read.model.entity.SearchBookInfoBean
import com.calvotia.read.ui.store.StoreAdapter
import com.calvotia.read.ui.store.StoreLinkSpan
import com.calvotia.read.ui.store.third.DispatchClickListener
import com.calvotia.read.ui.widget.CustomImageView
import app.util.DateUtils
import app.util.LogUtils
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

/**
 * One binder serves many list item kinds, chosen by viewType. Each branch casts config to one
 * adapter type and the item to one bean type, so pairing a viewType with the wrong adapter or data
 * throws ClassCastException. Any other viewType matches and lays out as the bubble banner but binds
 * nothing here (that row was bound for the other version's home banner adapter).
 */
class MultiTypeItemDelegate(
    @JvmField val config: BaseAdapter<*>,
    @JvmField val viewType: Int
) : ItemDelegate {

    /**
     * Each branch fills only the views of its own layout. pos is read only by the genre tab
     * branch, which compares pos - 1 with the adapter's selected index.
     */
    override fun bindItem(holder: ItemHolder, response: Any?, pos: Int) {
        when (viewType) {
            // 积分记录
            0 -> {
                // matches casts the same way for type 0, so a response that is not BonusRecords
                // fails there before reaching this line.
                val valid = response as BonusRecords
                val adapter = config as BonusRecordsAdapter
                // Its value is cast to Number and used as the text color of the total and used
                // numbers on valid records.
                val totalNumColor = adapter.headerViewType

                AdapterBonusRecordsVaildBinding.bind(holder.itemView).apply {
                    tvTotalNum.text = valid.bonus.toString()
                    tvUsedNum.text = valid.usedBonus.toString()
                    // Remaining points are derived here and not read from the record: bonus 500
                    // with usedBonus 120 shows "380". Nothing clamps the result, so usedBonus
                    // above bonus shows a negative number.
                    tvLeftNum.text = (valid.bonus - valid.usedBonus).toString()
                    tvExpired.text = DateUtils.formatUtc(valid.expiredAt, "MM/dd/yyyy HH:mm:ss")
                    tvSource.text = valid.flowSourceText
                    // Both labels get a trailing ": ". The bonus_expired string is also the status
                    // text for status 3 in the invalid branch.
                    tvExpiredLabel.text = holder.itemView.context.getString(R.string.bonus_expired) + ": "
                    tvSourceLabel.text =holder.itemView.context.getString(R.string.bonus_resource) + ": "

                    LogUtils.logDebugTagged("BonusRecordsValidAdapter", "expireAt =" + valid.expiredAt)
                    val expiredAt = valid.expiredAt
                    // 24 小时内即将过期
                    val isExpiringSoon = if (!TextUtils.isEmpty(expiredAt)) {
                        try {
                            // The XXX pattern expects an ISO 8601 timestamp with an offset such as
                            // +08:00 or Z. A string that does not parse throws, and the catch
                            // below turns that into false.
                            val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(expiredAt)
                            if (date != null) {
                                val remaining = date.time - DateUtils.currentTimeMillis()
                                // The window is (0, 24 h] in milliseconds. A record expiring in 3
                                // hours has remaining 10,800,000 and is flagged. One that has
                                // already expired has remaining <= 0 and is not flagged.
                                remaining > 0L && remaining <= 86400000L
                            } else {
                                false
                            }
                        } catch (e: Exception) {
                            false
                        }
                    } else {
                        false
                    }
                    // recordType 1 selects valid styling; every other value gets the invalid
                    // styling and a status label.
                    if(adapter.recordType == 1){//valid
                        // Both branches set the top label's visibility, the icon and the color of
                        // all ten number and label views, so a recycled row never keeps the other
                        // mode's styling.
                        tvTopRightLabel.visibility = View.GONE
                        ivIconBonus.setImageResource(R.mipmap.ic_valid_bonus)

                        // Colors are stored as numbers and converted with toInt. A value that is
                        // not a Number throws ClassCastException here.
                        tvTotalNum.setTextColor((totalNumColor.value as Number).toInt())
                        tvUsedNum.setTextColor((totalNumColor.value as Number).toInt())

                        tvLeftNum.setTextColor((adapter.errorViewType.value as Number).toInt())
                        // Only the expiry date changes color for the 24-hour case. Otherwise it
                        // shares the label color from getEmptyViewType.
                        tvExpired.setTextColor(
                            if (isExpiringSoon) (adapter.loadingViewType.value as Number).toInt()
                            else BonusRecordsAdapter.getEmptyViewType(adapter)
                        )
                        tvSource.setTextColor(BonusRecordsAdapter.getEmptyViewType(adapter))

                        tvTotalLabel.setTextColor(BonusRecordsAdapter.getEmptyViewType(adapter))
                        tvUsedLabel.setTextColor(BonusRecordsAdapter.getEmptyViewType(adapter))
                        tvLeftLabel.setTextColor(BonusRecordsAdapter.getEmptyViewType(adapter))
                        tvExpiredLabel.setTextColor(BonusRecordsAdapter.getEmptyViewType(adapter))
                        tvSourceLabel.setTextColor(BonusRecordsAdapter.getEmptyViewType(adapter))
                    } else {
                        // Statuses 1, 2 and 3 have their own strings. Any other status, including
                        // 0, shows bonus_status_used.
                        tvTopRightLabel.text = holder.itemView.context.getString(
                            when (valid.status) {
                                1 -> R.string.bonus_being_inforced
                                2 -> R.string.bonus_being_revoked
                                3 -> R.string.bonus_expired
                                else -> R.string.bonus_status_used
                            }
                        )
                        tvTopRightLabel.visibility = View.VISIBLE
                        ivIconBonus.setImageResource(R.mipmap.ic_invalid_bonus)

                        tvTotalNum.setTextColor(BonusRecordsAdapter.getGrayColor(adapter))
                        tvUsedNum.setTextColor(BonusRecordsAdapter.getGrayColor(adapter))
                        // In invalid mode the remaining number keeps its own color from
                        // retryViewType while every other text is gray.
                        tvLeftNum.setTextColor((adapter.retryViewType.value as Number).toInt())

                        tvExpired.setTextColor(BonusRecordsAdapter.getGrayColor(adapter))
                        tvSource.setTextColor(BonusRecordsAdapter.getGrayColor(adapter))

                        tvTotalLabel.setTextColor(BonusRecordsAdapter.getGrayColor(adapter))
                        tvUsedLabel.setTextColor(BonusRecordsAdapter.getGrayColor(adapter))
                        tvLeftLabel.setTextColor(BonusRecordsAdapter.getGrayColor(adapter))
                        tvExpiredLabel.setTextColor(BonusRecordsAdapter.getGrayColor(adapter))
                        tvSourceLabel.setTextColor(BonusRecordsAdapter.getGrayColor(adapter))
                    }
                }
            }
            // 商店协议信息
            1 -> {
                // The cast allows null, but the Store cast below does not. The row needs a
                // non-null item whose data is a Store.
                val item = response as StoreWrapper<*>?
                AdapterStoreInfoBinding.bind(holder.itemView).apply {
                    // The Store is handed to both link spans so a tap can act on this store.
                    val store = item?.data as Store
                    // 设置产品描述
                    tvDesc.text = AdvertsConfigManager.getInstance().config?.product_desc
                    // 设置标题颜色
                    tvTitle.setTextColor(
                        tvTitle.context.getColor(
                            if ((config as StoreAdapter).enabled) R.color.store_title_highlight
                            else R.color.store_title_normal
                        )
                    )
                    // 协议文本
                    val formattedText =tvTitle.resources.getString(R.string.agree_protocol)

                    // 创建可点击的SpannableString
                    val clickedText = SpannableString(formattedText)
                    // Both link ranges are counted back from the end of agree_protocol. Every
                    // translation must therefore end with the two link texts at these exact
                    // offsets. For a 60-character string, link 0 covers 44 to 58 and link 1 covers
                    // 24 to 40, leaving out the final character and a 3-character gap. A string
                    // shorter than 36 characters gives a negative start, and setSpan throws.
                    val context: Context = tvTitle.context
                    // 创建协议点击事件
                    clickedText.setSpan(
                        StoreLinkSpan(store, context, 0),
                        formattedText.length - 16,
                        formattedText.length - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // The third argument tells the two StoreLinkSpan instances apart: 0 for the
                    // trailing link, 1 for the earlier one.
                    clickedText.setSpan(
                        StoreLinkSpan(store, context, 1),
                        formattedText.length - 36,
                        formattedText.length - 19,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // 设置协议文字颜色
                    clickedText.setSpan(
                        ForegroundColorSpan(context.getColor(R.color.Primary_100)),
                        formattedText.length - 16,
                        formattedText.length - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // The color spans repeat the link ranges exactly. Changing a range in one
                    // place but not the other leaves colored text that cannot be tapped, or
                    // tappable text without color.
                    clickedText.setSpan(
                        ForegroundColorSpan(context.getColor(R.color.Primary_100)),
                        formattedText.length - 36,
                        formattedText.length - 19,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // 设置文字到TextView
                    tvAgree.text = clickedText

                    // 设置可点击文本
                    tvAgree.movementMethod = LinkMovementMethod.getInstance()
                }

            }
            // 书库网格
            4 -> {
                // matches accepts any response for type 4, so this cast is the only check that the
                // list holds BookGalleryBean.
                val bean = response as BookGalleryBean
                val tv = holder.getView<TextView>(R.id.tv_free)
                val cv = holder.getView<CardView>(R.id.cv_image)
                val iv = holder.getView<CustomImageView>(R.id.iv_cover)
                val adapter = config as BookstoreGridAdapter
                // The card is resized on every bind from the adapter's goodsWidth and goodsHeight,
                // so all grid cells share one cover size.
                cv.layoutParams.width = adapter.goodsWidth
                cv.layoutParams.height = adapter.goodsHeight
                // The free tag is set both ways so a recycled cell does not keep another book's
                // tag.
                tv.visibility = if(bean.isFree) View.VISIBLE else View.GONE
                // DiskCacheStrategy.ALL caches both the source image and the resized result. The
                // crossfade is built from adapter.imageOptions.
                Glide.with(iv)
                    .load(bean.cover)
                    .apply(RequestOptions().placeholder(R.mipmap.default_image_placeholder))
                    .transition(DrawableTransitionOptions.withCrossFade(adapter.imageOptions))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv)
            }
            // 书库多列
            5 -> {
                // Type 5 also accepts any response in matches, so the cast is the only guard on
                // the bean type.
                val bean = response as BookDetailsBean
                val adapter = config as BookstoreMultiAdapter
                val tvFree = holder.getView<TextView>(R.id.tv_free)
                val tvDiscount = holder.getView<TextView>(R.id.tv_discount)
                val tvWaitFree = holder.getView<ImageView>(R.id.iv_wait_free)
                val ivCover = holder.getView<ImageView>(R.id.iv_cover)
                val tvTitle = holder.getView<TextView>(R.id.tv_book_title)
                // Further down, a tap on the row goes to ActionClickListener with action code 10
                // and the bean. isItemClickable is false for this type, so that listener is the
                // only tap handling.
                val adTag = holder.getView<TextView>(R.id.tv_ad_tag)
                // 设置挂件横幅
                tvDiscount.visibility =
                    if(bean.time_limited_discount == null) View.GONE else View.VISIBLE
                // Each badge is shown only when its own field is non-null. The badges are
                // independent, so several can appear at once.
                tvWaitFree.visibility = if(bean.waiting_free == null) View.GONE else View.VISIBLE
                tvFree.visibility = if(bean.time_limited_info == null) View.GONE else View.VISIBLE
                adTag.visibility = if(bean.ad_free == null) View.GONE else View.VISIBLE
                // 设置内容
                if(bean.time_limited_discount != null){
                    // The discount gets a percent sign and is inserted into store_discount_off: a
                    // discount of 30 becomes "30%". The text is set only while the badge is
                    // visible.
                    tvDiscount.text = String.format(tvDiscount.context.getString(R.string.store_discount_off), "${bean.time_limited_discount?.discount}%")

                }
                // 设置封面图
                Glide.with(ivCover)
                    .load(bean.cover)
                    .override(adapter.columnWidth, adapter.itemHeight)
                    .placeholder(R.mipmap.default_cover_placeholder)
                    .transition(DrawableTransitionOptions.withCrossFade(adapter.itemDecoration))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCover)
                // 设置标题
                tvTitle.text = bean.title
                // 添加点击回调
                holder.itemView.setOnClickListener(
                    ActionClickListener(
                        10,
                        this@MultiTypeItemDelegate,
                        bean
                    )
                )
            }
            // 标签文字
            7 -> {
                // This branch does not read the response. It forces the chip's background and
                // visibility on every bind.
                val tvTitle = holder.getView<TextView>(R.id.tv_label_text)
                tvTitle.background = tvTitle.context.getDrawable(R.drawable.ic_store_new_book_bg)
                tvTitle.visibility = View.VISIBLE

                // A tap on the chip is dispatched with code 6 through DispatchClickListener, not
                // through the adapter's item listener.
                tvTitle.setOnClickListener(DispatchClickListener(this@MultiTypeItemDelegate, 6))
            }
            // 分类标签
            8 -> {
                // The genre data and the adapter are cast separately, so this delegate works only
                // with CategoryAdapter and Categories items.
                val data = response as Categories
                val adapter = config as CategoryAdapter
                val binding = AdapterGenresTabBinding.bind(holder.itemView)
                binding.tvGenresContent.text = data.name

                // The selected index is compared with pos - 1, so with selectedIndex 2 the row at
                // pos 3 is highlighted.
                val isSelected = adapter.selectedIndex == pos - 1
                // run gives access to the adapter's lazy typefaces. A selected tab gets
                // Primary_200 with footerLabelLazy; any other tab gets Neutral_Primary_Text with
                // headerLabelLazy. Color and font are set on every bind, so recycled tabs lose an
                // old highlight.
                val (textColor, textFont) = adapter.run {
                    if (isSelected) {
                        Pair(binding.root.context.getColor(R.color.Primary_200), footerLabelLazy.value)
                    } else {
                        Pair(binding.root.context.getColor(R.color.Neutral_Primary_Text), headerLabelLazy.value)
                    }
                }

                binding.tvGenresContent.apply {
                    setTextColor(textColor)
                    setTypeface(textFont)
                }
            }
            // 搜索结果
            12 -> {
                // The title is highlighted with the keyword, and the other fields are copied as
                // plain text.
                val data = response as SearchBookInfoBean
                val tvFree = holder.getView<TextView>(R.id.tv_free)
                val tvDiscount = holder.getView<TextView>(R.id.tv_discount)
                val tvWaitFree = holder.getView<ImageView>(R.id.iv_wait_free)
                val adTag = holder.getView<TextView>(R.id.tv_ad_tag)
                val ivCover = holder.getView<ImageView>(R.id.iv_cover)
                val tvBookTitle = holder.getView<TextView>(R.id.tv_novel_title)
                val tvSummary = holder.getView<TextView>(R.id.tv_summary)
                val tvBookInfo = holder.getView<TextView>(R.id.tv_book_info)
                val tvAuthor = holder.getView<TextView>(R.id.tv_author)
                val tvCheckType = holder.getView<TextView>(R.id.tv_check_type)
                val adapter = config as BookstoreMultiAdapter

                // 设置标题，高亮搜索关键词
                val strKeyword = data.title
                val color = tvBookTitle.resources.getColor(R.color.search_keyword)
                // 创建可修改的 Spannable
                val spannable = SpannableString(strKeyword)
                // The keyword comes from the adapter's payload. A payload that is not a String or
                // null throws on this cast.
                var keyword = adapter.payload as String?

                if (!TextUtils.isEmpty(keyword)) {
                    // 转义正则表达式特殊字符
                    val specials = arrayOf("\\", "\$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|")
                    // The backslash is first in the list, so the backslashes added for later
                    // characters are not escaped again. For example, "c++" becomes c\+\+ and then
                    // matches literally.
                    for (special in specials) {
                        if (keyword!!.contains(special)) {
                            keyword = keyword.replace(special, "\\" + special)
                        }
                    }
                }

                try {
                    // A null keyword throws at !!. The empty catch then leaves the title without
                    // highlights, and it is still shown below.
                    val pattern = Pattern.compile(keyword!!, Pattern.CASE_INSENSITIVE)
                    val matcher = pattern.matcher(spannable)

                    // Matching ignores case, so keyword "love" colors both "Love" and "LOVE" in
                    // one title, each with its own span.
                    while (matcher.find()) {
                        spannable.setSpan(
                            ForegroundColorSpan(color),
                            matcher.start(),
                            matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } catch (e: Exception) {}

                tvBookTitle.text=spannable
                tvSummary.text = data.summary
                tvAuthor.text = data.author
                // The chapter count is followed by a space and the localized word, for example 120
                // chapters shows "120 " plus detail_chapters.
                tvBookInfo.text = data.chapter_count.toString()+" "+tvBookInfo.context.getString(R.string.detail_chapters)
                val context = tvCheckType.context
                // Only serial_status 1 and 2 have labels. Any other value yields an empty label,
                // and the tag is hidden below.
                val typeLabel = when (data.serial_status) {
                    1 -> context.getString(R.string.book_status_ongoing)
                    2 -> context.getString(R.string.book_status_completed)
                    else -> ""
                }
                tvCheckType.visibility = if(TextUtils.isEmpty(typeLabel)) View.GONE else View.VISIBLE
                tvCheckType.text = typeLabel
                // 设置封面图
                Glide.with(ivCover)
                    .load(data.cover)
                    .override(adapter.columnWidth, adapter.itemHeight)
                    .apply(RequestOptions().placeholder(R.mipmap.default_image_placeholder))
                    .transition(DrawableTransitionOptions.withCrossFade(adapter.itemDecoration))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCover)
            }
            // 热门书籍
            13 -> {
                // Type 13 accepts any response in matches, so this cast is the only check that the
                // list holds BookHotCategoryBean.
                val data = response as BookHotCategoryBean
                val tvFree = holder.getView<TextView>(R.id.tv_free)
                val tvDiscount = holder.getView<TextView>(R.id.tv_discount)
                val tvWaitFree = holder.getView<ImageView>(R.id.iv_wait_free)
                val adTag = holder.getView<TextView>(R.id.tv_ad_tag)
                val ivCover = holder.getView<ImageView>(R.id.iv_cover)

                // 设置内容
                holder.getView<TextView>(R.id.tv_book_name).text = data.title

                // 设置封面图
                val adapter = (config as BookstoreMultiAdapter)
                // The cover is sized like the multi-column list from columnWidth and itemHeight. A
                // row tap is then sent with action code 23 and the bean.
                Glide.with(ivCover)
                    .load(data.cover)
                    .override(adapter.columnWidth, adapter.itemHeight)
                    .apply(RequestOptions().placeholder(R.mipmap.default_image_placeholder))
                    .transition(DrawableTransitionOptions.withCrossFade(adapter.itemDecoration))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCover)

                // 添加点击回调
                holder.itemView.setOnClickListener(
                    ActionClickListener(
                        23,
                        this@MultiTypeItemDelegate,
                        data
                    )
                )
            }
        }
    }

    /**
     * Types 0, 1, 7, 8 and 12 cast before testing a field, so a response of another class throws
     * instead of returning false. Types 4, 5 and 13 accept anything. Every other viewType accepts
     * only a BookstoreV2Bean with style 1.
     */
    override fun matches(response: Any?): Boolean {
        return when (viewType) {
            0->{
                val bean = response as BonusRecords
                bean.viewType == 2
            }
            // A null response is rejected through the safe call instead of throwing.
            1 -> (response as StoreWrapper<*>?)?.type == StoreWrapperType.Info
            4 -> true
            5 -> true
            7 -> (response as BookInfoBean).viewType == 4
            8 -> (response as Categories).viewType == 2
            12 -> (response as SearchBookInfoBean).viewType == 2
            13 -> true
            else -> (response as BookstoreV2Bean).style == 1
        }
    }

    /**
     * Types 0, 1 and 8 bind through generated view binding classes, so their layout ids here must
     * stay paired with those bindings.
     */
    override fun getLayoutRes(): Int {
        return when (viewType) {
            0->{
                R.layout.adapter_bonus_records_vaild
            }
            1 -> R.layout.adapter_store_info
            4 -> R.layout.adapter_bookstore_grid_list
            5 -> R.layout.adapter_bookstore_multi
            7 -> R.layout.adapter_label_text
            8 -> R.layout.adapter_genres_tab
            12 -> R.layout.adapter_keyword_search_result
            13 -> R.layout.adapter_hot_book
            else -> R.layout.item_bubble_banner
        }
    }

    /**
     * Types that return true pass a tap on the whole item to the adapter's item click listener;
     * the others set their own listeners or take no taps.
     */
    override fun isItemClickable(): Boolean {
        return when (viewType) {
            0-> true
            1 -> false
            4 -> false
            5 -> false
            7 -> false
            // Types 0, 8 and 12 return true. Their binds set no listener on the whole row.
            8 -> true
            12 -> true
            13 -> false
            else -> false
        }
    }

}
