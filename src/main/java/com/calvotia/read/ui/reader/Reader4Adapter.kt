/*
 * Binds a reader's list of ChapterPageInfo pages to RecyclerView rows, picking one of five row
 * styles by each page's pageType: cover, content, locked preview, chapter end and book end. Each
 * style binds its view binding to the row and first hooks the row's toucher overlay to reader
 * gestures through bindGestureDetector, passing readerViewModel and recyclerView. It then paints
 * the row with colours from the current ReadThemeEnum theme. The preview style weighs the user's
 * coin and bonus balance against the chapter price, ad-unlock limits and auto-unlock state to
 * decide which unlock, top-up or watch-ad panels show, and sends clicks to ReaderViewModel,
 * StoreViewModel or the ad-unlock holder. The companion's header helpers are shared by the styles
 * that show a chapter title.
 */
package com.calvotia.read.ui.reader

import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.gms.ads.nativead.NativeAdView
import com.calvotia.common.view.CustomKDialog
import com.calvotia.common.view.adapter.RViewAdapter
import com.calvotia.common.view.adapter.RViewHolder
import com.calvotia.common.view.adapter.RViewItem
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterReader4ItemChapterEndBinding
import com.calvotia.read.databinding.AdapterReader4ItemContentBinding
import com.calvotia.read.databinding.AdapterReader4ItemCoverBinding
import com.calvotia.read.databinding.AdapterReader4ItemEndBinding
import com.calvotia.read.databinding.AdapterReader4ItemPreviewBinding
import com.calvotia.read.databinding.DialogAdUnlockLimitBinding
import com.calvotia.read.databinding.LayoutReadCommonHeadBinding
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.ChapterDetailsBean
import com.calvotia.read.model.withAlpha
import com.calvotia.read.track.KikiChannelManager
import com.calvotia.read.ui.activity.Task2Activity
import com.calvotia.read.ui.common.buildSpannableColor
import com.calvotia.read.ui.common.toDp
import com.calvotia.read.ui.common.widget.withBackground
import com.calvotia.read.ui.store.StoreAdapter
import com.calvotia.read.ui.store.StoreViewModel
import kotlin.math.min

/**
 * The two optional lambdas are invoked at bind time: nativeAdBuilder yields the ad view for ad
 * pages, and adUnlockHolder yields the holder used for watch-ad unlocking. When either lambda is
 * null, the step that needs it is skipped.
 */
class Reader4Adapter(
    list: ArrayList<ChapterPageInfo>,
    private val nativeAdBuilder: (() -> NativeAdView)? = null,
    private val readerViewModel: ReaderViewModel,
    private val storeViewModel: StoreViewModel,
    private val lifecycle: Lifecycle,
    private val recyclerView: RecyclerView,
    private val adUnlockHolder: (() -> ReaderAdUnlockHolder)? = null,
) : RViewAdapter<ChapterPageInfo>(list) {

    /**
     * Each style's isItemView matches exactly one ChapterPageType, so no page matches two styles,
     * and a null entity matches none of them.
     */
    init {
        addItemStyles(CoverViewHolder())
        addItemStyles(ContentViewHolder())
        addItemStyles(PreviewHolder())
        addItemStyles(ChapterEndViewHolder())
        addItemStyles(EndViewHolder())
    }

    /**
     * Height in pixels for the preview row's content area, starting at 0. Setting it calls
     * notifyDataSetChanged, which rebinds every row so preview rows already on screen pick up the
     * new height.
     */
    var previewHeight = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Binds the cover page: the book title, the cover image and theme colours, all taken from the
     * page's bookDetailsBean.
     */
    inner class CoverViewHolder : RViewItem<ChapterPageInfo> {
        override fun isItemView(entity: ChapterPageInfo?, position: Int): Boolean {
            return entity?.pageType == ChapterPageType.Cover
        }

        override fun convert(holder: RViewHolder, entity: ChapterPageInfo?, position: Int) {
            AdapterReader4ItemCoverBinding.bind(holder.itemView).run {
                // Every style wires its overlay to the reader gestures before anything else, so
                // gestures on the row reach the reader through bindGestureDetector together with
                // readerViewModel and recyclerView.
                val toucher = ildToucher.readerToucher
                bindGestureDetector(toucher, readerViewModel, recyclerView)

                // May be null; the title text is then set to null and Glide is given a null model.
                val detailsBean = entity?.bookDetailsBean

                root.setBackgroundColor(
                    ContextCompat.getColor(
                        root.context,
                        ReadThemeEnum.getReadTheme().backgroundColor
                    )
                )
                tvWelcome.setTextColor(
                    ContextCompat.getColor(
                        tvWelcome.context,
                        ReadThemeEnum.getReadTheme().statusTextColor
                    )
                )
                tvDes.setTextColor(
                    ContextCompat.getColor(
                        tvWelcome.context,
                        ReadThemeEnum.getReadTheme().desTextColor
                    )
                )

                tvWelcome.text = detailsBean?.title
                // The cover is centre-cropped, then given rounded corners with a radius of 12
                // pixels; DiskCacheStrategy.ALL keeps both the source and the transformed image in
                // Glide's disk cache.
                Glide
                    .with(ivCover)
                    .load(detailsBean?.cover)
                    .transform(CenterCrop(), RoundedCorners(12))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCover)
            }
        }

        override fun getItemLayout(): Int {
            return R.layout.adapter_reader4_item_cover
        }

        override fun openClick(): Boolean {
            return false
        }

    }

    /**
     * Binds an ordinary text page and, when the page is an ad page, places a native ad view in the
     * flAdView container.
     */
    inner class ContentViewHolder : RViewItem<ChapterPageInfo> {
        override fun isItemView(entity: ChapterPageInfo?, position: Int): Boolean {
            return entity?.pageType == ChapterPageType.Content
        }

        override fun convert(holder: RViewHolder, entity: ChapterPageInfo?, position: Int) {
            AdapterReader4ItemContentBinding.bind(holder.itemView).run {
                val toucher = ildToucher.readerToucher
                bindGestureDetector(toucher, readerViewModel, recyclerView)

                // When entity is null, null text lines are passed.
                rctContent.setTextLines(entity?.textLines)

                root.setBackgroundColor(
                    ContextCompat.getColor(
                        root.context,
                        ReadThemeEnum.getReadTheme().backgroundColor
                    )
                )

                initCommonHead(ildHead, entity)

                // A null entity counts as a non-ad page, which hides the ad container.
                val isAdPage = entity?.isAdPage() ?: false

                flAdView.isVisible = isAdPage
                if (isAdPage) {
                    val lp = flAdView.layoutParams as ViewGroup.MarginLayoutParams
                    // The top margin is the page's ad top margin minus 8f.toDp() truncated to an
                    // int; for example, with getAdTopMargin() at 600 and 8f.toDp() at 16.0,
                    // topMargin becomes 584.
                    lp.topMargin = entity!!.getAdTopMargin() - 8f.toDp().toInt()

                    // The builder may hand back a view that still sits in another container. It is
                    // detached first because ViewGroup.addView throws IllegalStateException for a
                    // child that already has a parent.
                    val adView = nativeAdBuilder?.invoke()
                    if (adView != null) {
                        if (adView.parent != null) {
                            (adView.parent as ViewGroup).removeView(adView)
                        }
                        // The container background is cleared only when a real ad view arrives, so
                        // that only the ad itself is drawn there.
                        flAdView.background = null
                        // The ad keeps its own wrap-content size and is centred in the
                        // RelativeLayout container.
                        val layoutParams = RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                        flAdView.addView(adView, layoutParams)
                    }
                }
            }
        }

        override fun getItemLayout(): Int {
            return R.layout.adapter_reader4_item_content
        }

        override fun openClick(): Boolean {
            return false
        }

    }

    /**
     * Binds the locked-chapter preview. Unlike the other styles, convert takes a non-null entity,
     * and both chapterDetailsBean and bookDetailsBean must be present, or the !! operators throw
     * NullPointerException.
     */
    inner class PreviewHolder : RViewItem<ChapterPageInfo> {
        override fun isItemView(entity: ChapterPageInfo?, position: Int): Boolean {
            return entity?.pageType == ChapterPageType.Preview
        }

        override fun convert(holder: RViewHolder, entity: ChapterPageInfo, position: Int) {
            AdapterReader4ItemPreviewBinding.bind(holder.itemView).run {
                val toucher = ildToucher.readerToucher
                bindGestureDetector(toucher, readerViewModel, recyclerView)

                // Uses the adapter-level previewHeight, which is why its setter rebinds all rows.
                clContent.layoutParams.height = previewHeight
                // A readPageBg value of 3 selects the lighter label and description colour pair
                // below, and the same comparison is passed on to StoreAdapter.
                val isStatusNightMode = ReadConfigManager.getInstance().readPageBg == 3

                val chapterDetailsBean = entity.chapterDetailsBean!!
                val bookDetailsBean = entity.bookDetailsBean!!
                val userInfoBean = UserInfoManager.getInstance().userInfoBean

                // Both flags treat 1 as true. isAd comes from has_paid and later decides, together
                // with isNewUser, whether the user tag is hidden.
                val isNewUser = userInfoBean.is_new_user == 1
                val isAd = userInfoBean.has_paid == 1

                initCommonHead(ildHead, entity)

                val backgroundColor = ContextCompat.getColor(
                    root.context,
                    ReadThemeEnum.getReadTheme().backgroundColor
                )
                root.setBackgroundColor(backgroundColor)
                clPreview.setBackgroundColor(backgroundColor)

                // The shadow is a top-to-bottom gradient from the background colour at 0.2 alpha
                // to the opaque background colour.
                viewShadow.withBackground {
                    colors(
                        withAlpha(backgroundColor, 0.2f),
                        backgroundColor
                    )
                    orientation(GradientDrawable.Orientation.TOP_BOTTOM)
                }

                clWatchAds.withBackground {
                    colors(0xFF7C12FE.toInt(), 0xFFFE12A4.toInt())
                    allRadius(40f.toDp())
                }

                tvUnlock.withBackground {
                    color(0xFFFE12A4.toInt())
                    allRadius(40f.toDp())
                }

                tvUserTag.withBackground {
                    color(0x14FE12A4)
                    allRadius(4f.toDp())
                }

                val labelColor =
                    if (isStatusNightMode) ("#F2F2F2").toColorInt() else ("#333333").toColorInt()
                val descColor =
                    if (isStatusNightMode) ("#999999").toColorInt() else ("#333333").toColorInt()

                tvLabel.setTextColor(labelColor)
                tvTopUpTitle.setTextColor(descColor)

                // Divider colour by readPageBg: 0 gives a solid colour, 1 and 2 give a grey at 0.1
                // alpha, and any other value gives the first colour at 0.08 alpha.
                viewDivider.withBackground {
                    color(
                        when (ReadConfigManager.getInstance().readPageBg) {
                            0 -> ("#F7F8F9").toColorInt()
                            1, 2 -> withAlpha(("#999999").toColorInt(), .1f)
                            else -> withAlpha(("#F7F8F9").toColorInt(), .08f)
                        }
                    )
                }

                tvUnlockCost.setTextColor(descColor)
                // The price, coin and bonus texts all use the same buildSpannableColor call: a
                // format string with %d and localized unit names, ratio 1.2, isMatchFirst,
                // labelColor, and one number after the styling arguments.
                tvUnlockCost.text = buildSpannableColor(
                    "%d ${tvUnlock.resources.getString(R.string.Coins)}/${
                        tvUnlock.resources.getString(
                            R.string.Bonus
                        )
                    }",
                    ratio = 1.2f,
                    isMatchFirst = true,
                    first = labelColor,
                    chapterDetailsBean.total_price
                )

                tvCoinsNum.setTextColor(descColor)
                tvCoinsNum.text = buildSpannableColor(
                    "%d ${tvUnlock.resources.getString(R.string.Coins)}",
                    ratio = 1.2f,
                    isMatchFirst = true,
                    first = labelColor,
                    userInfoBean.coin
                )

                tvBonusNum.setTextColor(descColor)
                tvBonusNum.text = buildSpannableColor(
                    "%d ${tvUnlock.resources.getString(R.string.Bonus)}",
                    ratio = 1.2f,
                    isMatchFirst = true,
                    first = labelColor,
                    userInfoBean.bonus
                )

                rctContent.setTextLines(entity.textLines)

                // The store list is attached only when coin plus bonus is below the chapter price;
                // for example, 30 coins and 10 bonus against a price of 50. When the balance
                // covers the price, or getStoreInfo_2 returns null, this bind does not set
                // rcvTopUp's adapter.
                if (userInfoBean.run { coin + bonus } < chapterDetailsBean.total_price) {
                    val storeInfo = readerViewModel.getStoreInfo_2()
                    if (storeInfo != null) {
                        // The constant 3 and the readPageBg == 3 flag are passed to StoreAdapter
                        // as they stand.
                        rcvTopUp.adapter =
                            StoreAdapter(
                                storeInfo,
                                storeViewModel,
                                readerViewModel,
                                lifecycle,
                                3,
                                ReadConfigManager.getInstance().readPageBg == 3
                            )
                        rcvTopUp.layoutManager = LinearLayoutManager(rcvTopUp.context)
                    }
                }

                // Both top-up links set a tracking channel value, then emit the current time on
                // showStoreDialog, so each click emits a different value. tryEmit returns false
                // instead of suspending when the flow cannot take the value.
                tvTopUpMore.setOnClickListener {
                    KikiChannelManager.sChannelValue = "chapter_details_lock_more"
                    storeViewModel.showStoreDialog.tryEmit(System.currentTimeMillis())
                }

                tvTopUp.setOnClickListener {
                    KikiChannelManager.sChannelValue = "chapter_details_lock_topup"
                    storeViewModel.showStoreDialog.tryEmit(System.currentTimeMillis())
                }

                // These unlock settings come from the book details in the view model and are
                // captured once per bind; they drive the tip text and the click check. The
                // watch-ad panel's visibility below uses the chapter's own unlock_setting instead.
                val unlockSettings = readerViewModel.bookDetails.value?.unlockSettings
                // Returns null when adUnlockHolder is null, in which case the title is set to
                // null.
                val updateUnlockBtnName = fun(detailsBean: ChapterDetailsBean) =
                    adUnlockHolder?.invoke()?.getUnlockBtnName(detailsBean)
                tvWatchAdsTitle.text = updateUnlockBtnName?.invoke(chapterDetailsBean)

                // Refreshes the watch-ad title whenever the holder reports a mission status change
                // for a chapter; any exception thrown during that update is swallowed.
                val missionStatusObserver = ReaderAdUnlockHolder.MissionStatusObserver {
                    try {
                        tvWatchAdsTitle.text = updateUnlockBtnName?.invoke(it)
                    } catch (_: Exception) {
                    }
                }
                // A new observer is registered with the holder each time a preview row binds.
                adUnlockHolder?.invoke()?.addMissionStatusObserver(missionStatusObserver)

                // Missing settings count as zero throughout, which makes todayLimit 0 and shows
                // (0/0).
                val limitPerDay = unlockSettings?.limitPerDay ?: 0
                val limitTotal = unlockSettings?.limitTotal ?: 0
                val todayUnlockCount = unlockSettings?.todayUnlockCount ?: 0
                val totalUnlockCount = unlockSettings?.totalUnlockCount ?: 0

                // 计算出今日真正的限制次数
                val todayLimit = min(
                    limitTotal - totalUnlockCount + todayUnlockCount,
                    limitPerDay
                )

                // Worked example: limitTotal 10, totalUnlockCount 8, todayUnlockCount 1 and
                // limitPerDay 5 give min(10 - 8 + 1, 5) = 3, so the text shows the limit 3
                // followed by (1/3).
                tvWatchAdsTip.text = tvUnlock.resources.getString(
                    R.string.unlock_chapters_forfree_today, "$todayLimit"
                ) + "(${todayUnlockCount}/${todayLimit})"

                // Does nothing when the book unlock settings are null. When today's count has
                // reached limitPerDay, an anonymous CustomKDialog opens; its close icon dismisses
                // it, and its other button dismisses it and opens Task2Activity. Otherwise the
                // holder starts an ad for this chapter.
                clWatchAds.setOnClickListener {
                    if (unlockSettings != null) {

                        if (unlockSettings.todayUnlockCount >= unlockSettings.limitPerDay) {
                            object :
                                CustomKDialog<DialogAdUnlockLimitBinding>(clWatchAds.context) {
                                override fun initializeViews() {
                                    super.initializeViews()
                                    binding.ivClose.setOnClickListener {
                                        dismiss()
                                    }
                                    binding.tvFetchMoreCoins.setOnClickListener {
                                        dismiss()
                                        Task2Activity.start(clWatchAds.context)
                                    }
                                }
                            }.show()
                        } else {
                            adUnlockHolder?.invoke()?.watchAd(chapterDetailsBean)
                        }
                    }
                }

                // The auto-unlock flag is read from DataManager by novel_id, once per bind.
                val isAutoUnlock =
                    DataManager.getInstance().isAutoUnlock(chapterDetailsBean.novel_id)

                // The click sets the icon from the flag captured at bind time, then asks the view
                // model to toggle the stored setting.
                tvAutoUnlock.setOnClickListener {
                    tvAutoUnlock.setCompoundDrawablesWithIntrinsicBounds(
                        if (!isAutoUnlock)
                            R.mipmap.icon_auto_unlock_selected else R.mipmap.icon_auto_unlock_unselect,
                        0,
                        0,
                        0
                    )

                    readerViewModel.toggleAutoUnlock()
                }

                tvAutoUnlock.setCompoundDrawablesWithIntrinsicBounds(
                    if (isAutoUnlock)
                        R.mipmap.icon_auto_unlock_selected else R.mipmap.icon_auto_unlock_unselect,
                    0,
                    0,
                    0
                )

                // This repeats the balance check used for the store list and now drives panel
                // visibility.
                val unbalance =
                    userInfoBean.run { coin + bonus } < chapterDetailsBean.total_price
                val unlockEnabled = chapterDetailsBean.unlock_setting?.unlockEnabled ?: false
                // True when the effective daily limit, computed with the same formula as
                // todayLimit but from the chapter's unlock_setting, has already been reached; for
                // example, a limit of 3 with a today count of 3 gives true. A missing setting
                // counts as not exhausted.
                val outOfAdUnlockCount =
                    chapterDetailsBean.unlock_setting?.run {
                        min(
                            this.limitTotal - this.totalUnlockCount + this.todayUnlockCount,
                            this.limitPerDay
                        ) <= this.todayUnlockCount
                    } ?: false

                // A sufficient balance without auto-unlock shows the manual unlock panel. An
                // insufficient balance shows top-up, plus watch-ads when ad unlocking is enabled
                // and the daily count is not used up. With a sufficient balance and auto-unlock
                // on, none of the three panels shows.
                clUnlock.isVisible = !isAutoUnlock && !unbalance
                clTopUp.isVisible = unbalance
                clWatchAds.isVisible = unbalance && unlockEnabled && !outOfAdUnlockCount

                tvLimitedTimeProduct.isVisible = readerViewModel.hasLimitedTimeProduct.value

                // Reads clUnlock.isVisible, so this must follow the visibility assignments above.
                // If that panel is hidden, the chapter right after the free range gets its own
                // text (for example, free_chapter 10 and idx 11), and later chapters get the other
                // text.
                tvLabel.text = when {
                    clUnlock.isVisible -> tvLabel.resources.getString(R.string.users_unlocked_this_chapter)
                    bookDetailsBean.free_chapter + 1 == chapterDetailsBean.idx -> tvLabel.resources.getString(
                        R.string.unlock_chapter_next
                    )

                    else -> tvLabel.resources.getString(R.string.unlock_chapter_next_next)
                }

                tvUserTag.text =
                    if (isNewUser) {
                        tvLabel.resources.getString(R.string.new_user)
                    } else {
                        tvLabel.resources.getString(R.string.ad_user)
                    }
                // isInvisible keeps the tag's layout space. It is hidden only for a user who is
                // not new and whose has_paid is 1.
                tvUserTag.isInvisible = !isNewUser && isAd

                // No chapter is passed here; the view model's manualConfirmUnlockChapter decides
                // what is unlocked.
                tvUnlock.setOnClickListener {
                    readerViewModel.manualConfirmUnlockChapter()
                }

            }

        }

        override fun getItemLayout(): Int {
            return R.layout.adapter_reader4_item_preview
        }

        override fun openClick(): Boolean {
            return false
        }

    }

    /**
     * Binds the chapter-end page with its text, theme line colours, book icon and common header.
     */
    inner class ChapterEndViewHolder : RViewItem<ChapterPageInfo> {
        override fun isItemView(entity: ChapterPageInfo?, position: Int): Boolean {
            return entity?.pageType == ChapterPageType.ChapterEnd
        }

        override fun convert(holder: RViewHolder, entity: ChapterPageInfo?, position: Int) {
            AdapterReader4ItemChapterEndBinding.bind(holder.itemView).run {
                val toucher = ildToucher.readerToucher
                bindGestureDetector(toucher, readerViewModel, recyclerView)

                rctContent.setTextLines(entity?.textLines)

                root.setBackgroundColor(
                    ContextCompat.getColor(
                        root.context,
                        ReadThemeEnum.getReadTheme().backgroundColor
                    )
                )


                // Vertical scroll modes let the row wrap its content; other modes make it fill its
                // parent.
                root.layoutParams.height =
                    if (isVerticalScrollWay(ReadConfigManager.getInstance().readScrollWay)) {
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                        ViewGroup.LayoutParams.MATCH_PARENT
                    }

                // Posted so it runs after layout, when measured heights exist. The touch overlay
                // then spans rctContent plus llBg in vertical mode, or the whole row otherwise.
                root.post {
                    if (isVerticalScrollWay(ReadConfigManager.getInstance().readScrollWay)) {
                        ildToucher.readerToucher.layoutParams.height =
                            rctContent.height + llBg.height
                    } else {
                        ildToucher.readerToucher.layoutParams.height = root.height
                    }
                }

                // lineColor and bookIconRes are used directly as a colour value and a drawable
                // resource, unlike the theme fields that go through ContextCompat.getColor.
                ivLineLeft.setBackgroundColor(ReadThemeEnum.getReadTheme().lineColor)
                ivLineRight.setBackgroundColor(ReadThemeEnum.getReadTheme().lineColor)
                ivIcon.setImageResource(ReadThemeEnum.getReadTheme().bookIconRes)

                initCommonHead(ildHead, entity)
            }
        }

        override fun getItemLayout(): Int {
            return R.layout.adapter_reader4_item_chapter_end
        }

        override fun openClick(): Boolean {
            return false
        }
    }

    /**
     * Binds the final page of the book with its status title and description.
     */
    inner class EndViewHolder : RViewItem<ChapterPageInfo> {
        override fun isItemView(entity: ChapterPageInfo?, position: Int): Boolean {
            return entity?.pageType == ChapterPageType.End
        }

        override fun convert(holder: RViewHolder, entity: ChapterPageInfo?, position: Int) {
            AdapterReader4ItemEndBinding.bind(holder.itemView).run {
                val toucher = ildToucher.readerToucher
                bindGestureDetector(toucher, readerViewModel, recyclerView)

                root.setBackgroundColor(
                    ContextCompat.getColor(
                        root.context,
                        ReadThemeEnum.getReadTheme().backgroundColor
                    )
                )

                val bookDetailsBean = entity?.bookDetailsBean

                // A serial_status of 1 selects the finished texts; any other value, or a null
                // book, selects the still-updating texts.
                if (bookDetailsBean != null && bookDetailsBean.serial_status == 1) {
                    tvUpdateStatus.setText(R.string.read_end_title_end)
                    tvDes.setText(R.string.read_end_content_end)
                } else {
                    tvUpdateStatus.setText(R.string.read_end_title_updating)
                    tvDes.setText(R.string.read_end_content_updating)
                }

                tvUpdateStatus.setTextColor(
                    ContextCompat.getColor(
                        tvUpdateStatus.context,
                        ReadThemeEnum.getReadTheme().statusTextColor
                    )
                )
                tvDes.setTextColor(
                    ContextCompat.getColor(
                        tvUpdateStatus.context,
                        ReadThemeEnum.getReadTheme().desTextColor
                    )
                )
            }
        }

        override fun getItemLayout(): Int {
            return R.layout.adapter_reader4_item_end
        }

        override fun openClick(): Boolean {
            return false
        }
    }

    companion object {
        /**
         * Shows the header only when the scroll way's orientation is horizontal, loads the task
         * icon and links it to Task2Activity, then sets the title through setCommonHeadTitle.
         */
        fun initCommonHead(
            binding: LayoutReadCommonHeadBinding,
            entity: ChapterPageInfo?
        ) {
            binding.root.isVisible = scrollWayOrientation(
                ReadConfigManager.getInstance().readScrollWay
            ) == LinearLayout.HORIZONTAL

            Glide.with(binding.ivTask)
                .load(R.mipmap.liwu)
                .into(binding.ivTask)

            binding.ivTask.setOnClickListener {
                Task2Activity.start(binding.ivTask.context)
            }

            setCommonHeadTitle(binding, entity)

        }

        /**
         * The title is the chapter's title for chapter end, content and preview pages, and an
         * empty string for other types or a null entity. The task icon shows only when
         * ad_unlock_enabled is true, so a null chapter or flag hides it.
         */
        fun setCommonHeadTitle(
            binding: LayoutReadCommonHeadBinding,
            entity: ChapterPageInfo?
        ) {
            val name = if (entity?.pageType == ChapterPageType.ChapterEnd
                || entity?.pageType == ChapterPageType.Content
                || entity?.pageType == ChapterPageType.Preview
            ) {
                entity?.chapterDetailsBean?.title
            } else {
                ""
            }

            binding.tvName.text = name
            binding.ivTask.isVisible = entity?.chapterDetailsBean?.ad_unlock_enabled == true

        }
    }

}
