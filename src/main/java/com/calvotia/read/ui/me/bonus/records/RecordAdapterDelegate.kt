/*
 * Binds rows for many unrelated lists: bonus grants, a store agreement row, chapter entries with
 * lock icons, cover strips, bookstore grids and rankings, genre tabs, search results with keyword
 * highlighting, and recommend tags. The owning adapter passes itself in as config, and each
 * bindItem branch reads its display state from it, such as sizes, colors, selection, Glide
 * transition options or the search keyword; the item supplies the content. The host asks matches
 * whether an item belongs here, inflates getLayoutRes, then calls bindItem with the holder, item
 * and position. Most branches set visibility both ways, so a recycled view keeps no state from an
 * earlier item. Several branches attach click listeners that carry this delegate and the item.
 */
package com.calvotia.read.ui.me.bonus.records

import android.graphics.Typeface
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
import app.bookstore.AdBannerSection
import app.bookstore.BookPageAdapter
import app.bookstore.BookstoreGridAdapter
import app.bookstore.BookstoreListAdapter
import app.bookstore.CategoryAdapter
import app.bookstore.ComposeSpacingLambda
import app.bookstore.RecommendGridAdapter
import app.bookstore.CoverStripAdapter
import app.bookstore.RankedBookSection
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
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
import com.calvotia.read.model.entity.RecommendTagBean
import com.calvotia.read.model.entity.SearchBookInfoBean
import com.calvotia.read.model.entity.TagsBookBean
import com.calvotia.read.model.event.BookChapterListBean
import com.calvotia.read.track.exposure.ExposureBinder
import com.calvotia.read.ui.common.widget.BookTagRowView
import com.calvotia.read.ui.common.widget.BookTagView
import com.calvotia.read.ui.store.LinkSpan
import com.calvotia.read.ui.store.StoreAdapter
import com.calvotia.read.ui.store.third.ThirdPurchaseResultClickListener
import com.calvotia.read.ui.sub.coin.ProductAdapter
import com.calvotia.read.ui.widget.CustomImageView
import com.calvotia.read.utils.TextFormatUtils
import app.util.DateUtils
import logging.Logger2
import com.calvotia.common.language.LanguageHelper
import java.util.Collections
import java.util.Locale
import java.util.regex.Pattern
import ui.click.BaseAdapter
import ui.click.ClickDispatcher
import ui.click.ItemDelegate
import ui.click.ItemHolder

/**
 * One delegate serves many list item kinds, chosen by adapterType. The same number must pick
 * matching branches in isItemClickable, getLayoutRes, matches and bindItem. Each bind
 * branch casts config to a different adapter or config type, so pairing an adapterType with the
 * wrong config throws ClassCastException on the first bind. Type 2 (the home tabs, which
 * HomeTabAdapter binds itself) falls to the recommend-tag row like any unknown type.
 */
class RecordAdapterDelegate(val config: BaseAdapter<*>,val adapterType: Int) :
    ItemDelegate {

    /**
     * Types 1, 4, 5, 7, 9 and 13 report false and every other number reports true. Types 5, 9 and
     * 13 still put their own ClickDispatcher on the row in bindItem, so taps on those rows reach
     * the listener set there.
     */
    override fun isItemClickable(): Boolean {
       return when(adapterType) {
           0 -> true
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
           else -> true
       }
    }

    /**
     * Each layout must contain the view ids that its bindItem branch looks up. Types 0, 1 and 8
     * bind through generated view bindings, and those fail at bind time when the layout lacks a
     * required view.
     */
    override fun getLayoutRes(): Int {
        return when(adapterType) {
            0 -> R.layout.adapter_bonus_records_vaild
            1 -> R.layout.adapter_store_info
            3 -> R.layout.adapter_chapter_item
            4 -> R.layout.adapter_book_gallery
            5 -> R.layout.adapter_book_store_grid
            6 -> R.layout.adapter_product_books
            7 -> R.layout.adapter_product_store
            8 -> R.layout.adapter_genres_tab
            9 -> R.layout.adapter_most_searched
            10 -> R.layout.adapter_new_books_list2
            11 -> R.layout.adapter_book_cover
            12 -> R.layout.search_result_book
            13 -> R.layout.adapter_categories_book
            else -> R.layout.item_recommend_tag
        }
    }

    /**
     * Most typed branches cast the item before reading viewType, so offering this delegate an item
     * of another class throws instead of returning false. Only type 1 uses a nullable cast, so
     * there a null item gives false. Types 3, 4, 5, 9, 11, 13 and the default accept every item
     * without looking at it.
     */
    override fun matches(item: Any?): Boolean {
        return when(adapterType) {
            0 -> (item as BonusRecords).viewType == 2
            1 -> (item as StoreWrapper<*>?)?.type === StoreWrapperType.Info
            3 -> true
            4 -> true
            5 -> true
            6 -> (item as TagsBookBean).viewType == 2
            7 -> (item as BookInfoBean).viewType == 4
            8 -> (item as Categories).viewType == 2
            9 -> true
            // Type 10 needs both viewType 2 and a BookInfoBean that is not an ad, so an ad entry
            // with the same viewType does not match.
            10 -> (item as BookInfoBean).viewType == 2 && !item.isIs_ad
            11 -> true
            12 -> (item as SearchBookInfoBean).viewType == 2
            13 -> true
            else -> true
        }
    }

    /**
     * Every branch dereferences holder with !!, so a null holder throws. The position argument is
     * used only by type 6, type 8 and the default branch, for rank numbers, tab selection and
     * top-three styles.
     */
    override fun bindItem(holder: ItemHolder?, item: Any?, position: Int) {

        when(adapterType){
            0 -> {
                // Type 0 draws one bonus grant: the amounts, the expiry and the source, followed
                // by a color scheme chosen by cfg.recordType. Value 1 hides the status tag and
                // uses the bonus_valid icon. Any other value shows a status tag and uses the
                // bonus_unvalid icon.
                val record = item as BonusRecords
                val cfg = config as BonusRecordsAdapter
                val primaryColor = cfg.headerViewType
                val b = AdapterBonusRecordsVaildBinding.bind(holder!!.itemView)

                b.tvTotalNum.text = "${record.bonus}"
                b.tvUsedNum.text = "${record.usedBonus}"
                // The remaining amount is derived rather than stored: bonus 100 with usedBonus 30
                // shows 70.
                b.tvLeftNum.text = "${(record.bonus - record.usedBonus)}"
                // The shown text goes through DateUtils.formatUtc with a fixed month-first
                // pattern. The expiring-soon check below parses the same raw string on its own.
                b.tvExpired.text = DateUtils.formatUtc(record.expiredAt ,"MM/dd/yyyy HH:mm:ss")
                b.tvSource.text = record.flowSourceText
                b.tvExpiredLabel.text = holder.itemView.context.getString(R.string.expires_on) + ": "
                b.tvSourceLabel.text = holder.itemView.context.getString(R.string.fruit_source) + ": "
                Logger2.debug("BonusRecordsValidAdapter", "expireAt =" + record.expiredAt)
                // 计算是否接近到期（24小时内）
                val isExpiringSoon = if(!TextUtils.isEmpty(record.expiredAt)) {
                    try{
                        // The pattern expects an ISO-8601 timestamp with a zone offset, where XXX
                        // accepts Z or +hh:mm. Locale.US keeps parsing independent of the device
                        // locale. A string that fails to parse reaches the catch and yields false,
                        // so the row keeps the normal expiry color.
                        val df = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
                        val expireTime = df.parse(record.expiredAt)?.time
                        if (expireTime != null) {
                            val diff = expireTime - DateUtils.currentTimeMillis()
                            // diff is the number of milliseconds until expiry. A grant two hours
                            // away gives 7_200_000, which lies inside 1..86_400_000, so it is
                            // flagged. A grant already past gives zero or less and is not flagged.
                            diff in 1..86_400_000L // 24h
                        } else false
                    } catch (e: Exception){
                        false
                    }
                } else false
                // This scheme colors the total and used amounts with cfg.headerViewType's value
                // and the left amount with errorViewType's value. The expiry text switches to
                // loadingViewType's value only when isExpiringSoon is true. Every label and the
                // source text use getEmptyViewType.
                if(cfg.recordType == 1){
                    b.tvTopRightLabel.visibility = View.GONE
                    b.ivIconBonus.setImageResource(R.mipmap.bonus_valid)
                    b.tvTotalNum.setTextColor(primaryColor.value.toInt())
                    b.tvUsedNum.setTextColor(primaryColor.value.toInt())
                    b.tvLeftNum.setTextColor(cfg.errorViewType.value.toInt())
                    val expColor = if (isExpiringSoon) cfg.loadingViewType.value.toInt() else BonusRecordsAdapter.getEmptyViewType(cfg)
                    b.tvExpired.setTextColor(expColor)
                    b.tvSource.setTextColor(BonusRecordsAdapter.getEmptyViewType(cfg))
                    b.tvTotalLabel.setTextColor(BonusRecordsAdapter.getEmptyViewType(cfg))
                    b.tvUsedLabel.setTextColor(BonusRecordsAdapter.getEmptyViewType(cfg))
                    b.tvLeftLabel.setTextColor(BonusRecordsAdapter.getEmptyViewType(cfg))
                    b.tvExpiredLabel.setTextColor(BonusRecordsAdapter.getEmptyViewType(cfg))
                    b.tvSourceLabel.setTextColor(BonusRecordsAdapter.getEmptyViewType(cfg))
                } else {
                    // 右上角状态标签
                    b.tvTopRightLabel.text = holder.itemView.context.getString(
                        when (record.status) {
                            // Status 1 shows expired, 2 shows the complaint text and 3 shows
                            // expires_on. Zero or any other value falls through to judging.
                            1 -> R.string.expired
                            2 -> R.string.complaint_is_in_progress
                            3 -> R.string.expires_on
                            else -> R.string.judging
                        }
                    )
                    b.tvTopRightLabel.visibility = View.VISIBLE
                    // 失效：使用 invalid 配色
                    b.ivIconBonus.setImageResource(R.mipmap.bonus_unvalid)
                    // In this scheme every text uses getGrayColor except the left amount, which
                    // takes retryViewType's value.
                    b.tvTotalNum.setTextColor(BonusRecordsAdapter.getGrayColor(cfg))
                    b.tvUsedNum.setTextColor(BonusRecordsAdapter.getGrayColor(cfg))
                    b.tvLeftNum.setTextColor(cfg.retryViewType.value.toInt())
                    b.tvExpired.setTextColor(BonusRecordsAdapter.getGrayColor(cfg))
                    b.tvSource.setTextColor(BonusRecordsAdapter.getGrayColor(cfg))
                    b.tvTotalLabel.setTextColor(BonusRecordsAdapter.getGrayColor(cfg))
                    b.tvUsedLabel.setTextColor(BonusRecordsAdapter.getGrayColor(cfg))
                    b.tvLeftLabel.setTextColor(BonusRecordsAdapter.getGrayColor(cfg))
                    b.tvExpiredLabel.setTextColor(BonusRecordsAdapter.getGrayColor(cfg))
                    b.tvSourceLabel.setTextColor(BonusRecordsAdapter.getGrayColor(cfg))
                }
            }

            1 -> {
                // Type 1 needs a non-null wrapper whose data is a Store. A null wrapper, or data
                // of another class, fails at the Store cast below.
                val storeWrapper = item as StoreWrapper<*>?
                val adapter = config as StoreAdapter

                val binding = AdapterStoreInfoBinding.bind(holder!!.itemView)
                val store = storeWrapper?.data as Store
                // Short dramas (content type 2) take the description from the store itself. Otherwise
                // it comes from the shared adverts config, which may be null and then leaves the
                // text empty.
                binding.tvDesc.text = if(adapter.contentTypeValue==2){
                    store.productDesc
                } else {
                    AdvertsConfigManager.getInstance().config?.product_desc
                }
                // The title color follows adapter.enabled: coin_discount_color while enabled and
                // bonus_expire_text_color otherwise.
                binding.tvTitle.setTextColor(binding.tvTitle.context.getColor(if(adapter.enabled) R.color.coin_discount_color else R.color.bonus_expire_text_color))

                val res = binding.tvTitle.resources
                val context = binding.tvTitle.context
                // Both link ranges are fixed offsets from the end of agree_private_policy. Every
                // translation of that string must therefore put its two link phrases at exactly
                // those character positions and be at least 36 characters long, or setSpan throws.
                val text = res.getString(R.string.agree_private_policy)
                val ss = SpannableString(text)
                val codePrivacy = LinkSpan(store,context, 0)
                // Span ends are exclusive. For a 60-character string, the LinkSpan built with 0
                // covers indices 44 to 58 and leaves the last character unlinked.
                ss.setSpan(codePrivacy, text.length - 16, text.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val codeLicence = LinkSpan(store,context, 1)
                // With the same 60 characters, the LinkSpan built with 1 covers indices 24 to 40,
                // which leaves a three-character gap (41 to 43) between the two links.
                ss.setSpan(codeLicence, text.length - 36, text.length - 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The color spans cover exactly the two link ranges, so both links are drawn in
                // agree_link_color.
                ss.setSpan(
                    ForegroundColorSpan(context.getColor(R.color.agree_link_color)),
                    text.length - 16,
                    text.length - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ss.setSpan(
                    ForegroundColorSpan(context.getColor(R.color.agree_link_color)),
                    text.length - 36,
                    text.length - 19,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvAgree.text = ss
                // LinkMovementMethod routes taps inside the text to its clickable spans. Without
                // it the spans are drawn but never receive a click.
                binding.tvAgree.movementMethod = LinkMovementMethod.getInstance()


            }

            3 -> {
                // Type 3 draws one chapter row: the title, colored highlightColor when the
                // chapter's idx equals adapter.selectedIndex and textColor otherwise, followed by
                // the lock icon.
                val bean = item as BookChapterListBean
                val textChapter = holder!!.getView(R.id.tv_chapter) as TextView
                val imgChapter = holder.getView(R.id.img_locked) as ImageView

                textChapter.text = bean.title

                val adapter = config as BookPageAdapter
                textChapter.setTextColor(if (bean.idx == adapter.selectedIndex) adapter.highlightColor else adapter.textColor)

                val build = adapter.text
                val idx = bean.idx
                val df = TextFormatUtils.decimalFormat
                // adapter.text is read at idx - 1, so idx 3 reads build[2]. A '1' there hides the
                // icon and returns before the unlock logic below runs. An idx of 0 or -1, a null
                // text, or an idx past its size skips this check and falls through to the icon
                // logic.
                if (build != null && idx != -1 && idx != 0 && idx <= build.size && build[idx - 1] == '1') {
                    imgChapter.visibility = View.INVISIBLE
                    return
                }
                // Reset to visible on every bind that gets this far, because a recycled row may
                // have been hidden by the early return above.
                imgChapter.visibility = View.VISIBLE

                var resId = R.mipmap.chapter_locked
                val detailsBean = adapter.bookDetails

                // The extra unlock count applies only while today's unlocks are below the daily
                // limit. Once every unlock is used, only the stored lock state above decides the
                // icon.
                if(detailsBean != null && detailsBean.unlockSettings != null && detailsBean.unlockSettings.unlockEnabled && (detailsBean.unlockSettings.todayUnlockCount < detailsBean.unlockSettings.limitPerDay)){
                    // 将免费章数叠加到可见判定
                    val freeChapters = (detailsBean.free_chapter) + (detailsBean.unlockSettings.limitPerDay - detailsBean.unlockSettings.todayUnlockCount)
                    // For example, free_chapter 10 with limitPerDay 5 and todayUnlockCount 2 gives
                    // 13. Chapter 13 then shows the unlocked icon and chapter 14 keeps the locked
                    // one.
                    if(idx <= freeChapters){
                        resId = R.mipmap.chapter_unlocked
                    }
                }
                imgChapter.setImageResource(resId)

            }

            4 -> {
                // Type 4 sizes the card from the adapter before loading, so the cover and the
                // placeholder lay out at adapter.itemWidth by itemHeight.
                val bean = item as BookGalleryBean

                val textTag = holder!!.getView(R.id.tv_label_0) as TextView
                val cardView = holder.getView(R.id.card_view) as CardView
                val imgCover = holder.getView(R.id.img_cover) as CustomImageView
                val adapter = config as CoverStripAdapter
                cardView.layoutParams.width = adapter.itemWidth
                cardView.layoutParams.height = adapter.itemHeight
                // The free tag is set both ways, so a recycled row never keeps the tag of another
                // book.
                textTag.visibility = if (bean.isFree) View.VISIBLE else View.GONE

                // DiskCacheStrategy.ALL keeps both the downloaded image and the transformed image
                // on disk. The placeholder shows until the cover loads.
                Glide.with(imgCover).load(bean.cover)
                    .placeholder(R.mipmap.ic_default_cover)
                    .transition(DrawableTransitionOptions.withCrossFade(adapter.options))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgCover)
            }

            5 -> {
                val book = item as BookDetailsBean
                val adapter = config as BookstoreGridAdapter

                val textLabel0 = holder!!.getView(R.id.tv_label_0) as TextView
                val textLabel1 = holder.getView(R.id.tv_label_1) as TextView
                val imgLabel1 = holder.getView(R.id.img_label_1) as ImageView
                val imgCover = holder.getView(R.id.img_cover) as ImageView
                val textTitle = holder.getView(R.id.tv_book_title) as TextView
                val textLabel2 = holder.getView(R.id.tv_label_2) as TextView
                // Each badge is driven by one nullable field of the book: time_limited_discount
                // controls tv_label_1, waiting_free controls img_label_1, time_limited_info
                // controls tv_label_0 and ad_free controls tv_label_2. All four are set on every
                // bind.
                val discount1 = book.time_limited_discount != null
                val discount2 = book.waiting_free != null
                val discount3 = book.time_limited_info != null
                val discount4 = book.ad_free != null
                textLabel1.visibility = if (discount1) View.VISIBLE else View.GONE
                imgLabel1.visibility = if (discount2) View.VISIBLE else View.GONE
                textLabel0.visibility = if (discount3) View.VISIBLE else View.GONE
                textLabel2.visibility = if (discount4) View.VISIBLE else View.GONE
                if (discount1) {
                    // A discount of 30 is passed into the x_off format string as "30%".
                    textLabel1.text = String.format(
                        textLabel1.context.getString(R.string.x_off),
                        book.time_limited_discount.discount.toString() + "%"
                    )
                }
                // override fixes the requested size at adapter.goodsWidth by goodsHeight, so Glide
                // does not wait for the view to be measured.
                Glide.with(imgCover)
                    .load(book.cover)
                    .override(adapter.goodsWidth, adapter.goodsHeight)
                    .placeholder(R.mipmap.ic_default_cover2)
                    .transition(DrawableTransitionOptions.withCrossFade(adapter.imageOptions))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgCover)

                val title = book.title
                textTitle.text = title

                // A new ClickDispatcher with code 12 carries this delegate and the book. Type 5
                // reports itself as not clickable, so taps on the row reach this listener.
                holder.itemView.setOnClickListener(ClickDispatcher(12,this,book))
            }

            6 -> {
                // Type 6 draws either a ranked row or a plain list row, depending on
                // adapter.showAll.
                val bean = item as TagsBookBean

                val imageView = holder!!.getView(R.id.img_cover) as ImageView
                val textBookTitle = holder.getView(R.id.tv_title) as TextView
                val bookDesc = holder.getView(R.id.tv_book_desc) as TextView
                val textLabel1 = holder.getView(R.id.tv_serial_status) as TextView
                val textLabel2 = holder.getView(R.id.tv_ranking) as TextView
                val textViews = holder.getView(R.id.tv_views) as TextView
                val tagRow = holder.getView(R.id.book_tag_row) as BookTagRowView
                textBookTitle.text = bean.title
                bookDesc.text = bean.summary
                textViews.text = bean.views
                val adapter = config as BookstoreListAdapter
                if (adapter.showAll) {
                    textLabel1.visibility = View.GONE
                    // Ranks come from the adapter position. Position 0 shows "1" on ic_label_1,
                    // position 2 shows "3" on ic_label_3, and position 7 shows "8" on the shared
                    // ic_label_4.
                    textLabel2.setText(((position + 1).toString()))
                    when (position) {
                        0 -> textLabel2.setBackgroundResource(R.mipmap.ic_label_1)
                        1 -> textLabel2.setBackgroundResource(R.mipmap.ic_label_2)
                        2 -> textLabel2.setBackgroundResource(R.mipmap.ic_label_3)
                        else -> textLabel2.setBackgroundResource(R.mipmap.ic_label_4)
                    }
                    textLabel2.visibility = View.VISIBLE
                } else {
                    textLabel2.visibility = View.GONE
                    // Outside ranking mode only serial_status 1 gets a label. Even then the label
                    // hides when TextFormatUtils returns an empty string, and its alpha is reset
                    // to 1 on each such bind.
                    if (bean.serial_status != 1) {
                        textLabel1.visibility = View.GONE
                    } else {
                        val label = TextFormatUtils.getLabelByType(bean.serial_status,textLabel1.context)
                        textLabel1.visibility = if (TextUtils.isEmpty(label)) View.GONE else View.VISIBLE
                        textLabel1.text = label
                        textLabel1.alpha = 1.0f
                        android.support.v4.media.session.a_2.a0(textLabel1, ComposeSpacingLambda(0))
                    }
                }

                // 更新聚合标签 UI
                val categoryLabel = bean.category
                val tagsArr = bean.tags
                val tagList = ArrayList<String>()
                if (tagsArr != null) {
                    for (t in tagsArr) {
                        // Null tags and tags with empty names are dropped. A tag A, a null tag and
                        // a tag with an empty name pass just [A] to the row, together with the
                        // category.
                        val label = if (t == null) "" else t.name
                        if(!TextUtils.isEmpty(label)){
                            tagList.add(label)
                        }
                    }
                }
                tagRow.populateTags(categoryLabel,tagList)
                // Glide is started from the view's context here rather than from the view, and
                // centerCrop fills the cover box before the cross-fade.
                Glide.with(imageView.context).load(bean.cover).centerCrop()
                    .placeholder(R.mipmap.ic_default_cover)
                    .transition(DrawableTransitionOptions.withCrossFade(adapter.options))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView)
            }

            7 -> {
                // Type 7 ignores the item. It only styles the success button, shows it and
                // attaches a ThirdPurchaseResultClickListener built from this delegate and 14;
                // nothing here hides the button again.
                val successButton = holder!!.getView(R.id.tv_success_btn) as TextView

                successButton.setBackground(successButton.getContext().getDrawable(R.drawable.bg_label_button_with_corner))
                successButton.visibility = View.VISIBLE
                successButton.setOnClickListener(ThirdPurchaseResultClickListener(this,14))
            }

            8 -> {
                // Type 8 draws one genre tab and styles it by whether it is selected.
                val categories = item as Categories
                val binding = AdapterGenresTabBinding.bind(holder!!.itemView)
                // 设置文本
                binding.tvGenresContent.text = categories.name

                val adapter = config as CategoryAdapter
                // 根据选中状态设置颜色与字体样式
                val selectedIndex = adapter.selectedIndex
                val context = adapter.context
                // The position is shifted down by one before the comparison, so selectedIndex 0
                // highlights the tab at adapter position 1. Position 0 matches only a
                // selectedIndex of -1.
                val style = if (position-1 == selectedIndex) {
                    val color: Int = context.getColor(R.color.title_color)
                    // The selected tab takes title_color with footerLabelLazy's typeface, and
                    // every other tab takes color_label_0 with headerLabelLazy's typeface. A null
                    // typeface leaves the TextView on its default.
                    val field: Typeface? = adapter.footerLabelLazy.value
                    Pair<Int?, Typeface?>(color, field)
                } else {
                    val color: Int = context.getColor(R.color.color_label_0)
                    val field: Typeface? = adapter.headerLabelLazy.value
                    Pair<Int?, Typeface?>(color, field)
                }
                val textColor: Int? = style.first
                val typeface: Typeface? = style.second
                // textColor is never null, because both branches put an Int from getColor into the
                // pair, so this cast always succeeds.
                binding.tvGenresContent.setTextColor(textColor as Int)
                binding.tvGenresContent.setTypeface(typeface)
            }

            9 -> {
                // Type 9 sets the whole row's width from adapter.screenWidthRatio and the card's
                // size from coverWidth and coverHeight. It then loads the cover at that same size.
                val book = item as BookMostSearchedBean

                val mostSearchedLayout = holder!!.getView(R.id.search_layout) as ConstraintLayout
                val layoutParams = mostSearchedLayout.layoutParams
                val adapter = config as RankedBookSection
                layoutParams.width = adapter.screenWidthRatio

                val cardView = holder.getView(R.id.card_view) as CardView
                val width = adapter.coverWidth
                cardView.layoutParams.width = width
                val height = adapter.coverHeight
                cardView.layoutParams.height = height

                val bookCover = holder.getView(R.id.img_cover) as ImageView
                val textBookTitle = holder.getView(R.id.tv_book_title) as TextView
                val textLabel0 = holder.getView(R.id.tv_rank) as TextView
                val readCount = holder.getView(R.id.tv_views) as TextView
                val bookTag = holder.getView(R.id.tv_lable_1) as BookTagView


                textBookTitle.text = book.title
                // Unlike type 6, the rank here comes from book.index rather than from the adapter
                // position. Index 0 shows "1" on ic_label_1 and index 4 shows "5" on ic_label_4.
                textLabel0.text = ((book.index + 1).toString())
                when (book.index) {
                    0 -> textLabel0.setBackgroundResource(R.mipmap.ic_label_1)
                    1 -> textLabel0.setBackgroundResource(R.mipmap.ic_label_2)
                    2 -> textLabel0.setBackgroundResource(R.mipmap.ic_label_3)
                    else -> textLabel0.setBackgroundResource(R.mipmap.ic_label_4)
                }
                readCount.text = book.views

                bookTag.setBookTag(book.category)
                Glide.with(bookCover).load(book.cover).override(width, height)
                    .placeholder(R.mipmap.ic_default_cover2)
                    .transition(DrawableTransitionOptions.withCrossFade(adapter.imageOptions))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(bookCover)
                // Code 17 carries this delegate and the book. Type 9 reports itself as not
                // clickable, so taps on the row reach this listener.
                holder.itemView.setOnClickListener(ClickDispatcher(17,this,book))
            }

            10 -> {
                // Type 10 draws a non-ad book entry whose content may be missing. When bean.novel
                // is null, the title and cover are blanked.
                val bean = item as BookInfoBean
                val adapter = config as AdBannerSection

                val textTag2 = holder!!.getView(R.id.tv_label_0) as TextView
                val textTag = holder.getView(R.id.tv_label_1) as TextView
                val textDesc = holder.getView(R.id.tv_label_2) as TextView
                val iconChapterCount = holder.getView(R.id.img_label_1) as ImageView
                val imgCover = holder.getView(R.id.img_cover) as ImageView

                // Exposure is bound for every row, but only drama entries receive
                // adapter.exposureTracker; all other entries get a null tracker. The novel id and
                // bucket infos are null whenever novel is null.
                ExposureBinder.bind(
                    holder.itemView,
                    imgCover,
                    if(bean.isDrama) adapter.exposureTracker else null,
                    bean.novel?.id,
                    Collections.emptyMap<String, Any>(),
                    bean.novel?.bucketInfos
                )

                val textTitle = holder.getView(R.id.tv_book_name) as TextView
                val textTag0 = holder.getView(R.id.tv_recommend) as TextView
                val imgTag1 = holder.getView(R.id.img_latest_chapter) as ImageView
                val dramaTagView = holder.getView<View>(R.id.drama_tag)

                // 👉 根据是否短剧决定标签显示
                val isDrama = bean.isDrama
                // The drama tag is set both ways, so a recycled row loses a drama tag it no longer
                // needs.
                dramaTagView.visibility = if (isDrama) View.VISIBLE else View.GONE
                if(isDrama) {
                    androidx.work.impl.model.f_2.i(dramaTagView)
                }

                val novel = bean.novel
                if (novel != null) {
                    textTitle.text = novel.title
                    Glide.with(imgCover).load(novel.cover).override(adapter.adWidth,adapter.adHeight)
                        .placeholder(R.mipmap.ic_default_cover2)
                        .transition(DrawableTransitionOptions.withCrossFade(adapter.imageOptions))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imgCover)
                } else {
                    textTitle.text = ""
                    // With no novel, the pending Glide request is cleared so that a load started
                    // for a previous book on this recycled view cannot land later. The placeholder
                    // is then set directly.
                    Glide.with(imgCover).clear(imgCover)
                    imgCover.setImageResource(R.mipmap.ic_default_cover2)
                }

                // 互斥：短剧只显示，不再显示 Recommended/最新图标
                if (isDrama) {
                    textTag0.visibility = View.GONE
                    imgTag1.visibility = View.GONE
                } else {
                    // Precedence: a drama hides both tags. Otherwise isIs_recommend shows
                    // tv_recommend. Only when neither holds can an unread latest serialized
                    // chapter show the chapter image.
                    if (bean.isIs_recommend) {
                        textTag0.visibility = View.VISIBLE
                        imgTag1.visibility = View.GONE
                    } else {
                        textTag0.visibility = View.GONE
                        if (bean.isLastest_serialized_chapter_unread) {
                            // Spanish and French get their own images. Every other language code,
                            // including null, uses the English one.
                            val languageCode = LanguageHelper.getInstance().currentLanguageType
                            imgTag1.visibility = View.VISIBLE
                            if ("es" == languageCode) {
                                imgTag1.setImageResource(R.mipmap.ic_last_chapter_es3)
                            } else if ("fr" == languageCode) {
                                imgTag1.setImageResource(R.mipmap.ic_last_chapter_fr3)
                            } else {
                                imgTag1.setImageResource(R.mipmap.ic_last_chapter_en3)
                            }
                        } else {
                            imgTag1.visibility = View.GONE
                        }
                    }
                }
            }

            11 -> {
                // Type 11 shows only the title and the cover, loading the cover at
                // adapter.itemWidth by itemHeight.
                val book = item as BookDetailsBean
                val bookCover = holder!!.getView(R.id.img_cover) as ImageView
                (holder.getView(R.id.tv_book_name) as TextView).text = book.title
                val adapter = config as RecommendGridAdapter
                Glide.with(bookCover).load(book.cover).override(adapter.itemWidth, adapter.itemHeight)
                    .placeholder(R.mipmap.ic_default_cover2)
                    .transition(DrawableTransitionOptions.withCrossFade(adapter.options))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(bookCover)
            }

            12 -> {
                // Type 12 draws a search result and highlights the search keyword, taken from
                // adapter.extra, in the title.
                val bean = item as SearchBookInfoBean

                val textLabel1 = holder!!.getView(R.id.tv_label_0) as TextView
                val textLabel2 = holder.getView(R.id.tv_label_1) as TextView
                val textLabel3 = holder.getView(R.id.img_label_1) as ImageView
                val textLabel4 = holder.getView(R.id.tv_label_2) as TextView
                val bookCover = holder.getView(R.id.img_cover) as ImageView
                val textBookTitle = holder.getView(R.id.tv_title) as TextView
                val textBookDesc = holder.getView(R.id.tv_book_desc) as TextView
                val textLabel5 = holder.getView(R.id.tv_views) as TextView
                val textAuthor = holder.getView(R.id.tv_author) as TextView
                val labelS = holder.getView(R.id.tv_serial_status) as TextView

                //增加hl
                val adapter = config as BookstoreGridAdapter

                val copyBookTitle = bean.title
                val highlightColor = textBookTitle.resources.getColor(R.color.highLight)
                val style = SpannableString(copyBookTitle)
                // adapter.extra must be a String or null; any other type fails this cast.
                var highlight = adapter.extra as String?
                if (!TextUtils.isEmpty(highlight)) {
                    // Escaping each of these 14 characters turns the keyword into a literal
                    // pattern. The backslash comes first in the list, so backslashes added for
                    // later characters are not escaped a second time. For example, c++ becomes
                    // c\+\+, which matches "C++" because the match ignores case.
                    val chars = arrayOf("\\", "\$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|")
                    for (i in 0..13) {
                        if (highlight!!.contains(chars.get(i))){
                            highlight = highlight.replace(chars.get(i),"\\"+chars.get(i))
                        }
                    }//过滤处理特殊字符
                }
                // A null keyword makes compile throw, and the empty catch then leaves the title
                // without highlights. Otherwise every match found in the title gets its own
                // highlight span.
                try {
                    val pattern = Pattern.compile(highlight,Pattern.CASE_INSENSITIVE)
                    val matcher = pattern.matcher(style)
                    while (matcher.find()) {
                        val start = matcher.start()
                        val end = matcher.end()
                        style.setSpan(
                            ForegroundColorSpan(highlightColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }catch (e: Exception){}
                textBookTitle.text = style


                textBookDesc.text = bean.summary
                textAuthor.text = bean.author
                // The count and the chapters string are joined with one space, so a count of 120
                // reads "120" followed by the unit.
                val chapterCount = bean.chapter_count
                val unit = textLabel5.context.getString(R.string.chapters)
                textLabel5.text = "$chapterCount $unit"
                val status = bean.serial_status
                val context = labelS.context
                // serial_status 1 and 2 each get their own label. Any other value gives an empty
                // label, which hides the view.
                val styleLabel =
                    if(status == 1){
                        context.getString(R.string.serial_status_1)
                    } else if(status == 2){
                        context.getString(R.string.serial_status_2)
                    }else ""
                labelS.visibility = if (TextUtils.isEmpty(styleLabel)) View.GONE else View.VISIBLE
                labelS.text = styleLabel
                Glide.with(bookCover).load(bean.cover).override(adapter.goodsWidth, adapter.goodsHeight)
                    .placeholder(R.mipmap.ic_default_cover)
                    .transition(DrawableTransitionOptions.withCrossFade(adapter.imageOptions))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(bookCover)
            }

            13 -> {
                // Type 13 shows the title and the cover, and routes taps through a ClickDispatcher
                // with code 24 and the book, while the delegate itself reports these rows as not
                // clickable.
                val book = item as BookHotCategoryBean

                val textLabel1 = holder!!.getView(R.id.tv_label_0) as TextView
                val textLabel2 = holder.getView(R.id.tv_label_1) as TextView
                val textLabel3 = holder.getView(R.id.img_label_1) as ImageView
                val textLabel4 = holder.getView(R.id.tv_label_2) as TextView
                val bookCover = holder.getView(R.id.img_cover) as ImageView
                (holder.getView(R.id.tv_book_name) as TextView).text = book.title

                val adapter = config as BookstoreGridAdapter
                Glide.with(bookCover).load(book.cover).override(adapter.goodsWidth, adapter.goodsHeight)
                    .placeholder(R.mipmap.ic_default_cover)
                    .transition(DrawableTransitionOptions.withCrossFade(adapter.imageOptions))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(bookCover)

                holder.itemView.setOnClickListener(ClickDispatcher(24,this,book))
            }

            else -> {
                // The default branch draws a recommend-tag row. Every adapterType outside 0, 1 and
                // 3 to 13 lands here, including 2.
                val bean = item as RecommendTagBean

                val textRank = holder!!.getView(R.id.text_rank) as TextView
                val textKeyword = holder.getView(R.id.text_keyword) as TextView

                // Ranks are 1-based, so position 0 shows "1".
                textRank.text = "" + (position+1)
                textKeyword.text = bean.title
                // The top three positions take their background from ProductAdapter.styleProvider,
                // indexed by position, so that IntArray needs at least three entries. Position 3
                // onward uses rank_bg.
                if (position <= 2) {
                    val styles = (config as ProductAdapter).styleProvider as IntArray
                    textRank.setBackgroundResource(styles[position])
                } else {
                    textRank.setBackgroundResource(R.drawable.rank_bg)
                }
            }
        }
    }
}
