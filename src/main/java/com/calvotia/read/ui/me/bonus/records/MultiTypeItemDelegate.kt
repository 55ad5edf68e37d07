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
import androidx.constraintlayout.widget.ConstraintLayout
import app.clicks.ActionClickListener
import ui.click.BaseAdapter
import ui.click.ItemDelegate
import ui.click.ItemHolder
import app.bookstore.AdCardAdapter
import app.bookstore.BannerPageListener
import task.BannerRestoreTask
import app.bookstore.BookDetailsAdapter
import app.bookstore.BookstoreGridAdapter
import app.bookstore.BookstoreMultiAdapter
import app.bookstore.CategoryAdapter
import app.bookstore.ChannelBannerAdapter
import app.bookstore.HomeBannerAdapter
import app.bookstore.HorizontalListAdapter
import app.bookstore.ShelfAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.RequestOptions
import com.calvotia.common.language.LanguageHelper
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
import com.calvotia.read.model.entity.BookMostSearchedBean
import com.calvotia.read.model.entity.BookstoreV2Bean
import com.calvotia.read.model.entity.RecommendTagBean
import com.calvotia.read.model.entity.SearchBookInfoBean
import com.calvotia.read.model.entity.TagsBookBean
import com.calvotia.read.model.event.BookChapterListBean
import com.calvotia.read.ui.discover.BubbleBannerDelegate
import com.calvotia.read.ui.store.StoreAdapter
import com.calvotia.read.ui.store.StoreLinkSpan
import com.calvotia.read.ui.store.third.DispatchClickListener
import com.calvotia.read.ui.widget.CustomImageView
import com.calvotia.read.utils.NumberFormatUtils
import com.zhpan.bannerview.BannerViewPager
import app.dispatch.CallbackDispatcher
import app.util.DateUtils
import app.util.DensityUtils
import app.util.LogUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.regex.Pattern

/**
 * One binder serves many list item kinds, chosen by viewType. Each branch casts config to one
 * adapter type and the item to one bean type, so pairing a viewType with the wrong adapter or data
 * throws ClassCastException. Any viewType outside 0..14 is treated as the bubble banner; so is 2
 * (the home tabs, which HomeTabAdapter binds itself).
 */
class MultiTypeItemDelegate(
    @JvmField val config: BaseAdapter<*>,
    @JvmField val viewType: Int
) : ItemDelegate {

    override fun bindItem(holder: ItemHolder, response: Any?, pos: Int) {
        when (viewType) {
            // 积分记录
            0 -> {
                val valid = response as BonusRecords
                val adapter = config as BonusRecordsAdapter
                val totalNumColor = adapter.headerViewType

                AdapterBonusRecordsVaildBinding.bind(holder.itemView).apply {
                    tvTotalNum.text = valid.bonus.toString()
                    tvUsedNum.text = valid.usedBonus.toString()
                    // The remaining bonus is derived as total minus used, for example 100 - 30
                    // shows 70.
                    tvLeftNum.text = (valid.bonus - valid.usedBonus).toString()
                    tvExpired.text = DateUtils.formatUtc(valid.expiredAt, "MM/dd/yyyy HH:mm:ss")
                    tvSource.text = valid.flowSourceText
                    tvExpiredLabel.text = holder.itemView.context.getString(R.string.bonus_expired) + ": "
                    tvSourceLabel.text =holder.itemView.context.getString(R.string.bonus_resource) + ": "

                    LogUtils.logDebugTagged("BonusRecordsValidAdapter", "expireAt =" + valid.expiredAt)
                    val expiredAt = valid.expiredAt
                    // 24 小时内即将过期
                    val isExpiringSoon = if (!TextUtils.isEmpty(expiredAt)) {
                        try {
                            // Expects ISO-8601 with an offset, such as
                            // "2024-01-31T10:00:00+08:00"; Locale.US keeps parsing independent of
                            // the device language. Any parse failure is treated as not expiring
                            // soon.
                            val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(expiredAt)
                            if (date != null) {
                                val remaining = date.time - DateUtils.currentTimeMillis()
                                // 86400000 ms is 24 hours. Only a future expiry within that window
                                // counts, so a record that has already expired (remaining <= 0)
                                // gets the normal colour.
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
                    // Record type 1 is the valid list. Any other value uses the grey styling and
                    // the status label.
                    if(adapter.recordType == 1){//valid
                        tvTopRightLabel.visibility = View.GONE
                        ivIconBonus.setImageResource(R.mipmap.ic_valid_bonus)

                        tvTotalNum.setTextColor((totalNumColor.value as Number).toInt())
                        tvUsedNum.setTextColor((totalNumColor.value as Number).toInt())

                        tvLeftNum.setTextColor((adapter.errorViewType.value as Number).toInt())
                        // Only the expiry value changes colour when it falls within 24 hours; its
                        // label keeps the normal colour.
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
                        // Status 1, 2 and 3 each have their own label; any other status, including
                        // 0, is shown as used.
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
                val item = response as StoreWrapper<*>?
                AdapterStoreInfoBinding.bind(holder.itemView).apply {
                    // A null item or non-Store data throws here, before any text is set.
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
                    val context: Context = tvTitle.context
                    // 创建协议点击事件
                    clickedText.setSpan(
                        StoreLinkSpan(store, context, 0),
                        formattedText.length - 16,
                        formattedText.length - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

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
            // 章节列表
            3 -> {
                val data = response as BookChapterListBean
                val tvName = holder.getView<TextView>(R.id.tv_name)
                val ivLock = holder.getView<ImageView>(R.id.iv_lock)
                tvName.text = data.title
                val adapter = config as BookDetailsAdapter
                // The chapter whose idx equals selectedPosition is drawn in the accent colour, and
                // all others in the highlight colour.
                if (data.idx == adapter.selectedPosition) {
                    tvName.setTextColor(adapter.accentColor)
                } else {
                    tvName.setTextColor(adapter.highlightColor)
                }
                // 检查章节是否已解锁（'1' 表示已解锁）
                val keys = adapter.keys
                // Keys is read as a 1-based string of chapter flags, where '1' means unlocked.
                // With keys "110", idx 2 reads keys[1] = '1' and is unlocked, while idx 3 reads
                // '0' and is locked. An idx of 0 or -1, an idx past the end of keys, or null keys
                // all count as locked.
                val keysValid = keys != null &&
                        data.idx != -1 &&
                        data.idx != 0 &&
                        data.idx <= keys.size &&
                        keys[data.idx - 1] == '1'

                if (keysValid) {
                    ivLock.visibility = View.INVISIBLE
                } else {
                    ivLock.visibility = View.VISIBLE
                    val detail = adapter.details
                    // The lighter unlock icon needs unlock settings that are enabled, an unlocked
                    // count still below the max, and a chapter inside the unlockable range. With
                    // free_chapter 5 and getUnlockChapters() 3, chapters 1..8 qualify and chapter
                    // 9 shows the plain lock.
                    val imageRes = if (detail?.unlockSettings != null &&
                        detail.unlockSettings.unlockEnabled &&
                        detail.unlockSettings.todayUnlockCount < detail.unlockSettings.limitPerDay &&
                        data.idx <= detail.unlockSettings.limitPerDay - detail.unlockSettings.todayUnlockCount + detail.free_chapter
                    ) {
                        R.mipmap.ic_store_unlock_light
                    } else {
                        R.mipmap.ic_store_lock_light
                    }
                    ivLock.setImageResource(imageRes)
                }


            }
            // 书库网格
            4 -> {
                val bean = response as BookGalleryBean
                val tv = holder.getView<TextView>(R.id.tv_free)
                val cv = holder.getView<CardView>(R.id.cv_image)
                val iv = holder.getView<CustomImageView>(R.id.iv_cover)
                val adapter = config as BookstoreGridAdapter
                // The card is resized from the adapter's column metrics before the cover loads, so
                // every cell has the same size.
                cv.layoutParams.width = adapter.goodsWidth
                cv.layoutParams.height = adapter.goodsHeight
                tv.visibility = if(bean.isFree) View.VISIBLE else View.GONE
                Glide.with(iv)
                    .load(bean.cover)
                    .apply(RequestOptions().placeholder(R.mipmap.default_image_placeholder))
                    .transition(DrawableTransitionOptions.withCrossFade(adapter.imageOptions))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv)
            }
            // 书库多列
            5 -> {
                val bean = response as BookDetailsBean
                val adapter = config as BookstoreMultiAdapter
                val tvFree = holder.getView<TextView>(R.id.tv_free)
                val tvDiscount = holder.getView<TextView>(R.id.tv_discount)
                val tvWaitFree = holder.getView<ImageView>(R.id.iv_wait_free)
                val ivCover = holder.getView<ImageView>(R.id.iv_cover)
                val tvTitle = holder.getView<TextView>(R.id.tv_book_title)
                val adTag = holder.getView<TextView>(R.id.tv_ad_tag)
                // 设置挂件横幅
                tvDiscount.visibility =
                    if(bean.time_limited_discount == null) View.GONE else View.VISIBLE
                tvWaitFree.visibility = if(bean.waiting_free == null) View.GONE else View.VISIBLE
                tvFree.visibility = if(bean.time_limited_info == null) View.GONE else View.VISIBLE
                adTag.visibility = if(bean.ad_free == null) View.GONE else View.VISIBLE
                // 设置内容
                if(bean.time_limited_discount != null){
                    // A discount of 20 is passed as "20%" into the store_discount_off format.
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
            // 频道双列
            6 -> {
                val data = response as TagsBookBean
                val tvFree = holder.getView<TextView>(R.id.tv_free)
                val tvDiscount = holder.getView<TextView>(R.id.tv_discount)
                val tvWaitFree = holder.getView<ImageView>(R.id.iv_wait_free)
                val ivCover = holder.getView<ImageView>(R.id.iv_cover)
                val tvBookTitle = holder.getView<TextView>(R.id.tv_novel_title)
                val tvSummary = holder.getView<TextView>(R.id.tv_summary)
                val tvInfo = holder.getView<TextView>(R.id.tv_book_info)
                val tvAuthor = holder.getView<TextView>(R.id.tv_author)
                val tvType = holder.getView<TextView>(R.id.tv_check_type)
                val adTag = holder.getView<TextView>(R.id.tv_ad_tag)
                // 设置挂件横幅
                tvDiscount.visibility = if(data.time_limited_discount == null) View.GONE else View.VISIBLE
                tvWaitFree.visibility = if(data.waiting_free == null) View.GONE else View.VISIBLE
                tvFree.visibility = if(data.time_limited_info == null) View.GONE else View.VISIBLE
                adTag.visibility = if(data.ad_free == null) View.GONE else View.VISIBLE
                // 设置内容
                if(data.time_limited_discount != null){
                    tvDiscount.text = String.format(tvDiscount.context.getString(R.string.store_discount_off), "${data.time_limited_discount?.discount}%")
                }
                tvBookTitle.text= data.title
                tvSummary.text= data.summary
                tvAuthor.text= data.author
                // Shows the count followed by the localised word, for example "12 chapters".
                tvInfo.text= data.chapter_count.toString() +" " + tvInfo.context.getString(R.string.detail_chapters)
                val typeLabel = NumberFormatUtils.getTypeLabel(data.serial_status, tvType.context)
                // An empty label hides the tag instead of leaving an empty chip.
                tvType.visibility = if(TextUtils.isEmpty(typeLabel)) View.GONE else View.VISIBLE
                tvType.text = typeLabel
                // 设置封面图
                Glide.with(ivCover.context)
                    .load(data.cover)
                    .centerCrop()
                    .apply(RequestOptions().placeholder(R.mipmap.default_image_placeholder))
                    .transition(DrawableTransitionOptions.withCrossFade((config as ChannelBannerAdapter).options as DrawableCrossFadeFactory))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCover)
            }
            // 标签文字
            7 -> {
                val tvTitle = holder.getView<TextView>(R.id.tv_label_text)
                tvTitle.background = tvTitle.context.getDrawable(R.drawable.ic_store_new_book_bg)
                tvTitle.visibility = View.VISIBLE

                tvTitle.setOnClickListener(DispatchClickListener(this@MultiTypeItemDelegate, 6))
            }
            // 分类标签
            8 -> {
                val data = response as Categories
                val adapter = config as CategoryAdapter
                val binding = AdapterGenresTabBinding.bind(holder.itemView)
                binding.tvGenresContent.text = data.name

                // The adapter's selectedPosition is compared with pos - 1, so selected index 0
                // matches the item at adapter position 1.
                val isSelected = adapter.selectedIndex == pos - 1
                val (textColor, textFont) = adapter.run {
                    if (isSelected) {
                        // The selected and unselected typefaces come from lazy values, so each is
                        // created once per adapter.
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
            // 热搜榜
            9 -> {
                val data = response as BookMostSearchedBean
                val tvFree = holder.getView<TextView>(R.id.tv_free)
                val tvDiscount = holder.getView<TextView>(R.id.tv_discount)
                val ivWaitFree = holder.getView<ImageView>(R.id.iv_wait_free)
                val adTag = holder.getView<TextView>(R.id.tv_ad_tag)
                val container= holder.getView<ConstraintLayout>(R.id.cl_container)

                container.layoutParams.width = (config as ShelfAdapter).peekWidth
                val ivCover= holder.getView<ImageView>(R.id.iv_cover)
                val tvTitle= holder.getView<TextView>(R.id.tv_book_title)
                val tvLevel = holder.getView<TextView>(R.id.tv_level)
                val ivLeftTop= holder.getView<ImageView>(R.id.iv_icon)
                val tvAuthor= holder.getView<TextView>(R.id.tv_author)
                val tvCategory= holder.getView<TextView>(R.id.tv_summary)
                val adapter = config as ShelfAdapter
                tvCategory.text=data.category
                // Only index 0..2 (ranks 1 to 3) shows the corner icon. INVISIBLE keeps its space
                // so rows stay aligned.
                ivLeftTop.visibility = if (data.index > 2) View.INVISIBLE else View.VISIBLE
                tvAuthor.text=data.author
                tvTitle.text=data.title
                // Index is 0-based and displayed 1-based.
                tvLevel.text=""+(data.index+1)
                Glide.with(ivCover)
                    .load(data.cover)
                    .override(adapter.itemHeight, adapter.itemWidth)
                    .apply(RequestOptions().placeholder(R.mipmap.default_cover_placeholder))
                    .transition(DrawableTransitionOptions.withCrossFade(adapter.options))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCover)
                holder.itemView.setOnClickListener(
                    ActionClickListener(
                        15,
                        this@MultiTypeItemDelegate,
                        data
                    )
                )

            }
            // 广告卡片
            10 -> {
                val data = response as BookInfoBean
                val adapter = config as AdCardAdapter
                val tvFree = holder.getView<TextView>(R.id.tv_free)
                val tvDiscount = holder.getView<TextView>(R.id.tv_discount)
                val adTag = holder.getView<TextView>(R.id.tv_ad_tag)
                val ivWaitFree = holder.getView<ImageView>(R.id.iv_wait_free)
                val ivCover = holder.getView<ImageView>(R.id.iv_cover)
                val tvName = holder.getView<TextView>(R.id.tv_book_name)
                val tvHotBanner = holder.getView<TextView>(R.id.tv_hot_banner)
                val ivNewUpdate = holder.getView<ImageView>(R.id.iv_new_update)

                // With no novel, the name and cover are left as they were, which on a recycled
                // holder is the previous item's.
                data.novel?.let {
                    tvName.text = it.title
                    Glide.with(ivCover)
                        .load(it.cover)
                        .override(adapter.cardWidth, adapter.cardHeight)
                        .apply(RequestOptions().placeholder(R.mipmap.default_cover_placeholder))
                        .transition(DrawableTransitionOptions.withCrossFade(adapter.imageOptions))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivCover)
                }
                // A recommended book shows the hot banner and never the new-update badge, even
                // when its latest chapter is unread.
                if(data.isIs_recommend){
                    tvHotBanner.visibility = View.VISIBLE
                    ivNewUpdate.visibility = View.GONE
                }else {
                    tvHotBanner.visibility = View.GONE
                    if (data.isLastest_serialized_chapter_unread) {
                        val suffix = LanguageHelper.getInstance().currentLanguageType
                        ivNewUpdate.visibility = View.VISIBLE
                        // The update badge is picked by the current locale suffix: "es" and "fr"
                        // have their own images, and anything else falls back to English.
                        if("es"==suffix)ivNewUpdate.setImageResource(R.mipmap.ic_new_update_es)
                        else if("fr"==suffix)ivNewUpdate.setImageResource(R.mipmap.ic_new_update_fr)
                        else ivNewUpdate.setImageResource(R.mipmap.ic_new_update_en)
                    } else {
                        ivNewUpdate.visibility = View.GONE
                    }
                }
            }
            // 横向列表
            11 -> {
                val data = response as BookDetailsBean
                val ivCover = holder.getView<ImageView>(R.id.iv_cover)
                val tvBookTitle = holder.getView<TextView>(R.id.tv_book_name)
                // 设置内容
                tvBookTitle.text = data.title

                // 设置封面图
                Glide.with(ivCover)
                    .load(data.cover)
                    .override(
                        (config as HorizontalListAdapter).cardWidth,
                        (config as HorizontalListAdapter).cardHeight
                    )
                    .apply(RequestOptions().placeholder(R.mipmap.default_cover_placeholder))
                    .transition(DrawableTransitionOptions.withCrossFade((config as HorizontalListAdapter).imageOptions))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCover)
            }
            // 搜索结果
            12 -> {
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
                var keyword = adapter.payload as String?

                if (!TextUtils.isEmpty(keyword)) {
                    // 转义正则表达式特殊字符
                    val specials = arrayOf("\\", "\$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|")
                    for (special in specials) {
                        if (keyword!!.contains(special)) {
                            keyword = keyword.replace(special, "\\" + special)
                        }
                    }
                }

                try {
                    // A null keyword throws here and the catch below swallows it, so the title
                    // shows with no highlight. Matching ignores case, and every occurrence in the
                    // title gets its own colour span.
                    val pattern = Pattern.compile(keyword!!, Pattern.CASE_INSENSITIVE)
                    val matcher = pattern.matcher(spannable)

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
                tvBookInfo.text = data.chapter_count.toString()+" "+tvBookInfo.context.getString(R.string.detail_chapters)
                val context = tvCheckType.context
                // Serial status 1 is ongoing and 2 is completed; any other value gives an empty
                // label, which hides the tag.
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
            // 推荐标签
            14 -> {
                val data = response as RecommendTagBean
                val tvRank = holder.getView<TextView>(R.id.tv_rank)
                val tvTitle = holder.getView<TextView>(R.id.tv_title)
                // Ranks are shown 1-based, so position 0 displays "1".
                tvRank.text = "" + (pos + 1)
                tvTitle.text = data.title

                // Positions 0..2 take their own background from the adapter's IntArray options,
                // indexed by position, so that array needs at least three entries. Later ranks
                // share one shape.
                if (pos > 2) {
                    tvRank.setBackgroundResource(R.drawable.rectangle_order_bt_shape)
                } else {
                    tvRank.setBackgroundResource(((config as ChannelBannerAdapter).options as IntArray)[pos])
                }


            }
            // 气泡轮播
            else -> {
                val data = response as BookstoreV2Bean
                val rootView = holder.itemView // 最外层容器

                // 1. 绑定数据到根视图
                rootView.tag = data.trace

                // 2. 检查 bubbleItems 是否为空
                val bubbleItems = (config as HomeBannerAdapter).bubbleItems
                // An empty list hides the whole row and stops every banner the adapter runs, not
                // only this one.
                if (bubbleItems.isEmpty()) {
                    // 3. 如果为空，隐藏整个 ItemView 并停止轮播
                    rootView.visibility = View.GONE
                    (config as HomeBannerAdapter).stopAllBanners() // 停止所有轮播
                }
                else {
                    // 有数据：显示并初始化
                    rootView.visibility = View.VISIBLE

                    // 1. 配置Banner控件，宽高比为 0.35
                    val card = holder.getView<CardView>(R.id.cv_banner)
                    // The banner spans the screen minus 30dp, at a height of 0.35 of its width.
                    // For example, 1080 px minus 90 px (30dp at 3x) gives 990 px wide and 346 px
                    // high.
                    val bannerWidth = (config as HomeBannerAdapter).screenWidth - DensityUtils.dpToPx(30f)
                    val bannerHeight = (bannerWidth * 0.35f).toInt()
                    card.layoutParams.width = bannerWidth
                    card.layoutParams.height = bannerHeight
                    val bannerView = holder.getView<BannerViewPager<Any?>>(R.id.bannerViewPager)
                    val adapter = config as HomeBannerAdapter

                    if (bannerView == null) return

                    // The view is mapped to its current bean before the banner is set up or
                    // updated.
                    adapter.pagerStates.put(bannerView, data)
                    when{
                        (bubbleItems.isNullOrEmpty()) -> {
                            adapter.setupBanner(bannerView)
                        }
                        else ->{
                            // 多于一条时才轮播并显示指示器
                            val hasMultiple = bubbleItems.size > 1
                            bannerView.setCanLoop(hasMultiple)
                            bannerView.setAutoPlay(hasMultiple)
                            bannerView.setInterval(3000)
                            bannerView.setIndicatorVisibility(if (hasMultiple) View.VISIBLE else View.GONE)
                            // The first bind of a pager sets up its delegate, click and page
                            // listeners and data, then registers it in activePagers. Later binds
                            // of the same view only post the new list to the view's queue, so
                            // setup runs once per view.
                            if (!adapter.activePagers.contains(bannerView)) {
                                val bannerAdapter = BubbleBannerDelegate(bannerWidth, bannerHeight)
                                bannerView.setAdapter(bannerAdapter)
                                bannerView.setCanLoop(hasMultiple)
                                bannerView.setAutoPlay(hasMultiple)
                                bannerView.setInterval(3000)
                                bannerView.setIndicatorVisibility(if (hasMultiple) View.VISIBLE else View.GONE)

                                // 添加点击监听
                                val clickDispatcher = CallbackDispatcher(14, adapter, bannerView)
                                bannerView.setOnPageClickListener(clickDispatcher)

                                // 添加页面切换监听
                                bannerView.registerOnPageChangeCallback(BannerPageListener(adapter, bannerView))

                                // 3.2绑定数据并开启轮播
                                bannerView.create(ArrayList<Any?>(bubbleItems))

                                // 3.3添加BannerView到管理数组
                                adapter.activePagers.add(bannerView)
                            } else {
                                // 确保在UI线程更新Banner
                                val list = ArrayList<Any?>(bubbleItems)
                                bannerView.post(BannerRestoreTask(14, bannerView, list))
                            }
                            // 4. 增加当前轮播状态更新
                            adapter.updateBannerState(bannerView)
                        }
                    }

                }
            }
        }
    }

    /**
     * Types that return true accept every item, so only how this delegate is registered decides
     * which items reach them. Each other type reads a field of its bean, and an item of another
     * class throws at the cast.
     */
    override fun matches(response: Any?): Boolean {
        return when (viewType) {
            0->{
                val bean = response as BonusRecords
                bean.viewType == 2
            }
            1 -> (response as StoreWrapper<*>?)?.type == StoreWrapperType.Info
            3 -> true
            4 -> true
            5 -> true
            6 -> (response as TagsBookBean).viewType == 2
            7 -> (response as BookInfoBean).viewType == 4
            8 -> (response as Categories).viewType == 2
            9 -> true
            // Ad entries are excluded even when their viewType is 2.
            10 -> (response as BookInfoBean).viewType == 2 && !((response as BookInfoBean).isIs_ad)
            11 -> true
            12 -> (response as SearchBookInfoBean).viewType == 2
            13 -> true
            14 -> true
            else -> (response as BookstoreV2Bean).style == 1
        }
    }

    /**
     * Must stay in step with bindItem: each branch there looks up view ids that exist only in the
     * layout chosen here.
     */
    override fun getLayoutRes(): Int {
        return when (viewType) {
            0->{
                R.layout.adapter_bonus_records_vaild
            }
            1 -> R.layout.adapter_store_info
            3 -> R.layout.adapter_select_index
            4 -> R.layout.adapter_bookstore_grid_list
            5 -> R.layout.adapter_bookstore_multi
            6 -> R.layout.adapter_channel_double
            7 -> R.layout.adapter_label_text
            8 -> R.layout.adapter_genres_tab
            9 -> R.layout.adapter_searched_list
            10 -> R.layout.adapter_ad_card
            11 -> R.layout.adapter_scrolling_card
            12 -> R.layout.adapter_keyword_search_result
            13 -> R.layout.adapter_hot_book
            14 -> R.layout.adapter_rand_category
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
            3 -> true
            4 -> false
            5 -> false
            6 -> true
            7 -> false
            8 -> true
            9 -> false
            10 -> true
            11 -> true
            12 -> true
            13 -> false
            14 -> true
            else -> false
        }
    }

}
