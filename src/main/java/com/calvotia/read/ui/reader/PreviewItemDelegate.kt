/*
 * Binds reader pages of type ChapterPageType.Preview into one of two layouts, chosen by
 * experimentGroup, which matches requires to equal the book's isExperimentGroup flag. Each bind
 * reads shared state from the ReaderAdapter (content height, reader view model, callbacks, store
 * view model) and from the read-config, user-info and data singletons. It then colours the views
 * for the dark or light page, works out the remaining ad-unlock quota and whether coins plus bonus
 * cover the chapter price, and from those shows or hides the unlock, top-up, ad and reward
 * sections. Listeners and title callbacks are attached again on every bind because holders are
 * recycled.
 */
package com.calvotia.read.ui.reader

import android.annotation.SuppressLint
import android.view.View

import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.LinearLayoutManager

import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterReader4ItemPreviewBinding
import com.calvotia.read.databinding.AdapterReader4ItemPreviewExperimentBinding
import com.calvotia.read.model.withAlpha
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.ui.me.sub.records.BackgroundStyleFunction
import com.calvotia.read.model.StoreWrapper
import com.calvotia.read.model.StoreWrapperType
import com.calvotia.read.ui.activity.Task2Activity
import com.calvotia.read.ui.store.StoreAdapter
import ui.click.ItemDelegate
import ui.click.ItemHolder

/**
 * Renders preview pages for one experiment group; viewType is returned as the layout resource from
 * getLayoutRes, so it must be the id of the layout whose binding class the chosen branch uses.
 */
class PreviewItemDelegate(
    val adapter: ReaderAdapter,
    private val viewType: Int,
    val experimentGroup: Boolean
) : ItemDelegate {
    @SuppressLint("SetTextI18n")
    override fun bindItem(
        itemHolder: ItemHolder,
        data: Any?,
        position: Int
    ) {
        // The unchecked cast throws if data is not a ReaderUiState; matches only lets through
        // ReaderUiState entries of type Preview.
        val page = data as ReaderUiState
        val onScrollStateChanged = adapter.onScrollStateChanged
        val recyclerView = adapter.recyclerView
        val onItemClick = adapter.onItemClick
        val vm = adapter.readerViewModel
        if (experimentGroup) {
            val binding = AdapterReader4ItemPreviewExperimentBinding.bind(itemHolder.itemView)
            val toucher = binding.ildToucher.readerToucher
            // Area taps on the toucher view are routed through ReaderViewHelper with the view
            // model and the adapter's RecyclerView.
            ReaderViewHelper.bindAreaClickListener(toucher, vm, recyclerView)
            // The content height is reapplied from adapter.contentHeight on every bind, because
            // holders are reused between pages.
            binding.clContent.layoutParams.height = adapter.contentHeight
            // The page counts as dark only when pageBg equals 3, and every colour and icon choice
            // below branches on this flag.
            val dark = ReadConfigManager.getInstance().pageBg == 3
            // The non-null assertions make a preview page without a chapter or a book throw a
            // NullPointerException here.
            val chapter = page.chapter!!
            val book = page.book!!
            val userInfo = UserInfoManager.getInstance().userInfo
            val isNewUser = userInfo.is_new_user == 1
            // Comparing with true makes a missing unlock_setting count as false.
            val canJumpClaimReward = chapter.unlock_setting?.canJumpClaimReward == true
            val resources = binding.root.resources
            ReadCommonHeadBinder.bindHeader(binding.ildHead, page)
            // The current read theme colour is applied to the root, the preview container and the
            // shadow so the preview blends into the page.
            val bg = binding.root.context.getColor(ReadThemeEnum.getReadTheme().backgroundColor)
            binding.root.setBackgroundColor(bg)
            binding.clPreview.setBackgroundColor(bg)
            android.support.v4.media.session.a_2.a0(
                binding.viewShadow,
                androidx.compose.foundation.lazy.staggeredgrid.PreviewPageBackground(bg, 7)
            )
            android.support.v4.media.session.a_2.a0(binding.tvUserTag, BackgroundStyleFunction(6))
            // In dark mode the ad-unlock button gets a flat gray; in light mode it gets a light
            // gray at half opacity.
            val bgButtonUnlock = if (dark) {
                "#333333".toColorInt()
            } else {
                withAlpha(
                    alpha = 0.5f,
                    color = "#D5D5D5".toColorInt()
                )
            }
            // The title and tip colours use the same two grays but swap them between dark and
            // light mode.
            val colorTitle = if (dark) {
                "#999999".toColorInt()
            } else {
                "#666666".toColorInt()
            }
            val colorTip = if (dark) {
                "#666666".toColorInt()
            } else {
                "#999999".toColorInt()
            }
            android.support.v4.media.session.a_2.a0(
                binding.clWatchAds,
                androidx.compose.foundation.lazy.staggeredgrid.PreviewPageBackground(bgButtonUnlock, 8)
            )
            binding.ivWatchAds.setImageResource(if (dark) R.drawable.ic_ad_unlock_dark else R.drawable.ic_ad_unlock_light)
            binding.tvLabel.setTextColor(if (dark) "#F2F2F2".toColorInt() else "#333333".toColorInt())
            binding.tvWatchAdsTitle.setTextColor(colorTitle)
            binding.tvWatchAdsTip.setTextColor(colorTip)
            binding.tvAutoUnlock.setTextColor(colorTip)
            binding.tvTopUpTitle.setTextColor(if (dark) "#999999".toColorInt() else "#333333".toColorInt())
            // The label text is the coin-bonus string followed by a colon, for example "Bonus:" if
            // that is the resource text.
            binding.tvBalances.text = resources.getString(R.string.common_coin_bonus) + ":"
            binding.tvCoinsNum.setTextColor(if (dark) "#999999".toColorInt() else "#333333".toColorInt())
            binding.tvCoinsNum.text = userInfo.coin.toString()
            binding.tvBonusNum.setTextColor(if (dark) "#999999".toColorInt() else "#333333".toColorInt())
            binding.tvBonusNum.text = userInfo.bonus.toString()
            binding.rctContent.textLines = page.lines
            // Each unlock or top-up entry passes its own integer code to UnlockClickListener, so
            // the listener can tell which button was pressed.
            binding.tvTopUpMore.setOnClickListener(UnlockClickListener(adapter, 2))
            binding.tvTopUp.setOnClickListener(UnlockClickListener(adapter, 3))
            // The book details and the other view-model values are read once at bind time; later
            // changes appear only after the next bind.
            val bookDetails = vm.bookDetailsState.value

            val adImpressionDesc = bookDetails?.unlockSettings
            val titleWatchAd = resources.getString(R.string.common_watch_ads)
            val titleUnlockPlan1 = resources.getString(R.string.common_unlock)
            // onItemClick is invoked to obtain a holder object; if onItemClick is null, the title
            // is null and the fallback text is used.
            val title = onItemClick?.invoke()?.getAdButtonText(chapter)
            // Any occurrence of the watch-ads wording in the ad button text is replaced with the
            // unlock wording; a null or empty title shows the unlock wording alone.
            binding.tvWatchAdsTitle.text =
                if (!title.isNullOrEmpty()) title.replace(titleWatchAd, titleUnlockPlan1) else titleUnlockPlan1
            // The binder is queued so the ad button title can be refreshed later with the same
            // replacement strings.
            val titleWatchAdsTitleCallback = PreviewExperimentTitleBinder(binding, adapter, titleUnlockPlan1, titleWatchAd)
            val adUnlockCallbackHolder2 = onItemClick?.invoke()
            // The contains check, based on equals, keeps repeated binds from queueing the same
            // title callback more than once.
            adUnlockCallbackHolder2?.pendingCallbacks?.let { list ->
                if (!list.contains(titleWatchAdsTitleCallback)) {
                    list.add(titleWatchAdsTitleCallback)
                }
            }
            // Missing unlock settings make every quota value zero, which leaves no ad unlocks
            // available.
            val limitDaily =
                adImpressionDesc?.limitPerDay ?: 0
            val limitTotal =
                adImpressionDesc?.limitTotal ?: 0
            val todayUsed =
                adImpressionDesc?.todayUnlockCount ?: 0
            val todayUserd2 =
                adImpressionDesc?.totalUnlockCount ?: 0
            // Today's cap is the lifetime allowance left plus what was already used today; for
            // example limitTotal 10, totalUnlockCount 8 and todayUnlockCount 1 give 10 - 8 + 1 =
            // 3.
            val todayLimit2 = limitTotal - todayUserd2 + todayUsed
            // The daily limit caps this further: with limitPerDay 5 the result stays min(3, 5) =
            // 3, while with limitPerDay 2 it becomes 2.
            val todayLimit = minOf(todayLimit2, limitDaily)
            // With the example values, remainingQuota is 3 - 1 = 2; the clamp keeps the shown
            // number from going negative when used exceeds the limit.
            val remainingQuota =
                (todayLimit - todayUsed).coerceAtLeast(0)
            // With the example values this is 1 < 3, so it is true; it is false as soon as today's
            // unlocks reach the computed limit.
            val canTryAdUnlock =
                todayUsed < todayLimit
            binding.tvWatchAdsTip.text = resources.getString(
                R.string.common_watch_ad_time_twice,
                remainingQuota.toString()
            )
            // The listener gets the quota flag and settings as computed for this bind; the final
            // argument, 0, differs from the 1 passed in the other layout.
            binding.clWatchAds.setOnClickListener(
                WatchAdsClickListener(
                    adImpressionDesc,
                    canTryAdUnlock,
                    binding,
                    adapter,
                    chapter,
                    0
                )
            )
            binding.clGuideReward.setOnClickListener { Task2Activity.start(it.context) }
            // The auto-unlock preference is stored per novel, keyed by the chapter's novel_id.
            val autoUnlock = DataManager.getInstance()
                .isAutoUnlock(chapter.novel_id)
            // Coins and bonus are pooled: a price of 30 with 10 coins and 15 bonus is 30 > 25, so
            // the user is short.
            val isCoinLess =
                chapter.total_price > userInfo.coin + userInfo.bonus
            // Comparing with true makes a missing unlock_setting disable the ad and reward paths
            // below.
            val isStatusExp = chapter.unlock_setting?.unlockEnabled == true
            // The toggle listener receives the current state and the binding so it can flip the
            // checkbox; 0 marks this layout.
            binding.clAutoUnlock.setOnClickListener(
                AutoUnlockToggleListener(
                    binding, autoUnlock, adapter, 0
                )
            )
            binding.ivAutoUnlock.setImageResource(
                if (autoUnlock) R.drawable.ic_checkedbox
                else R.drawable.ic_uncheckedbox
            )
            val balanceSubTitleStr = resources.getString(R.string.unlock_chapter_dialogue)
            val unlockStr = resources.getString(
                R.string.remaining_coin_balance,
                chapter.total_price.toString()
            )
            binding.tvExpmUnlockTitle.text = balanceSubTitleStr
            binding.tvExpmUnlockContent.text = unlockStr
            binding.tvInsufficientUnlockTitle.text = balanceSubTitleStr
            binding.tvInsufficientUnlockContent.text = unlockStr
            // When the user is short of coins, the balance numbers are recoloured to a softer gray
            // than the default dark-text colour set above.
            if (isCoinLess) {
                val colorCoin = if (dark) "#999999".toColorInt() else "#666666".toColorInt()
                binding.tvCoinsNum.setTextColor(colorCoin)
                binding.tvCoinsNum.text = userInfo.coin.toString()
                binding.tvBonusNum.setTextColor(colorCoin)
                binding.tvBonusNum.text = userInfo.bonus.toString()
            }
            // The direct unlock section and its top-up link appear only when auto-unlock is off
            // and the balance covers the price.
            val showWhiteUnlock = !autoUnlock && !isCoinLess
            binding.clExpmUnLock.visibility =
                if (showWhiteUnlock) View.VISIBLE else View.GONE
            binding.tvTopUp.visibility = if (showWhiteUnlock) View.VISIBLE else View.GONE
            binding.clInsufficientUnlock.visibility =
                if (isCoinLess) View.VISIBLE else View.GONE
            binding.clTopUp.visibility =
                if (isCoinLess) View.VISIBLE else View.GONE
            // The ad-unlock rows appear only when the user is short, unlocking is enabled for the
            // chapter and today's ad quota is not used up.
            val showWatchAds =
                isCoinLess && isStatusExp && canTryAdUnlock
            binding.clAdUnlock.visibility =
                if (showWatchAds) View.VISIBLE else View.GONE
            binding.clWatchAds.visibility =
                if (showWatchAds) View.VISIBLE else View.GONE
            binding.tvWatchAdsTip.visibility =
                if (showWatchAds) View.VISIBLE else View.GONE
            // The reward guide replaces the ad option: it needs the same shortage and enabled
            // flag, but the ad quota must be used up and the chapter must allow jumping to claim
            // rewards.
            val showGuideReward =
                isCoinLess && isStatusExp && !canTryAdUnlock && canJumpClaimReward
            binding.clGuideReward.visibility =
                if (showGuideReward) View.VISIBLE else View.GONE
            // The limited-time product view follows the view model's unlocking state.
            val isUnlocking = vm.unlockingState.value
            binding.tvLimitedTimeProduct.visibility =
                if (isUnlocking) View.VISIBLE else View.GONE

            // subtitle
            if (isCoinLess) {
                // A user without enough balance always sees the next-chapter label, whatever the
                // other conditions.
                binding.tvLabel.setText(R.string.ui_chapter_next)
            } else {
                // The subtitle reads visibility back from the unlock section, so it must run after
                // the visibility assignments above; for example, with free_chapter 10 the
                // out-of-limit label is used for chapter idx 11.
                binding.tvLabel.setText(
                    if (binding.clExpmUnLock.visibility == View.VISIBLE) R.string.label_chapter_unlock
                    else if (book.free_chapter + 1 == chapter.idx) R.string.label_chapter_out_of_limit else R.string.label_chapter_points
                )
            }
            binding.tvUserTag.setText(R.string.new_user)
            // INVISIBLE keeps the tag's space in the layout for users who are not new, so the
            // surrounding views do not shift.
            binding.tvUserTag.visibility = if (isNewUser) View.VISIBLE else View.INVISIBLE
            binding.clExpmUnLock.setOnClickListener(UnlockClickListener(adapter, 0))
            binding.clInsufficientUnlock.setOnClickListener(UnlockClickListener(adapter, 3))

            // initialize store products
            if (binding.clTopUp.visibility == View.VISIBLE) {
                // If store info is not loaded yet, a fetch is requested and no list is built on
                // this bind; the products can only show on a later bind after the state is filled.
                val list = vm.storeInfoState.value?.let { mutableListOf<Any>(StoreWrapper(it.products, StoreWrapperType.StoreProductList)) } ?: run {
                    vm.fetchStoreInfo()
                    null
                }
                list?.also {
                    // The product list adapter is rebuilt on every bind while top-up is visible;
                    // book.id is used as the source, falling back to chapter.id when it is null.
                    binding.rcvTopUp.adapter = StoreAdapter(
                        list = it,
                        storeViewModel = adapter.storeViewModel,
                        readerViewModel = vm,
                        lifecycle = adapter.lifecycle,
                        paymentPanelType = "chapter_details_unlock",
                        source = book.id ?: chapter.id,
                        isNewUser = isNewUser,
                        productListClickCallback = onScrollStateChanged,
                        type = 0
                    )
                    // A vertical LinearLayoutManager is set together with the adapter so the
                    // product list can lay out its items.
                    binding.rcvTopUp.layoutManager = LinearLayoutManager(binding.rcvTopUp.context)
                }
            }
        } else {
            // The standard layout repeats the same flow, but with different styling, a price line
            // and a per-user tag rule.
            val binding = AdapterReader4ItemPreviewBinding.bind(itemHolder.itemView)
            val toucher = binding.ildToucher.readerToucher
            ReaderViewHelper.bindAreaClickListener(toucher, vm, recyclerView)
            binding.clContent.layoutParams.height = adapter.contentHeight
            val dark = ReadConfigManager.getInstance().pageBg == 3
            val chapter = page.chapter!!
            val book = page.book!!
            val userInfo = UserInfoManager.getInstance().userInfo
            val isNewUser = userInfo.is_new_user == 1
            // has_paid is read only here, where it decides whether the user tag is hidden.
            val hasPayUser = userInfo.has_paid == 1
            val canJumpClaimReward = chapter.unlock_setting?.canJumpClaimReward == true
            ReadCommonHeadBinder.bindHeader(binding.ildHead, page)
            val bg = binding.root.context.getColor(ReadThemeEnum.getReadTheme().backgroundColor)
            binding.root.setBackgroundColor(bg)
            binding.clPreview.setBackgroundColor(bg)
            android.support.v4.media.session.a_2.a0(
                binding.viewShadow,
                androidx.compose.foundation.lazy.staggeredgrid.PreviewPageBackground(bg, 5)
            )
            android.support.v4.media.session.a_2.a0(binding.clWatchAds, BackgroundStyleFunction(3))
            android.support.v4.media.session.a_2.a0(binding.tvUnlock, BackgroundStyleFunction(4))
            android.support.v4.media.session.a_2.a0(binding.clGuideReward, BackgroundStyleFunction(5))
            android.support.v4.media.session.a_2.a0(
                binding.tvGuideReward,
                androidx.compose.foundation.lazy.staggeredgrid.PreviewPageBackground(bg, 6)
            )
            android.support.v4.media.session.a_2.a0(binding.tvUserTag, BackgroundStyleFunction(7))
            binding.tvLabel.setTextColor(if (dark) "#F2F2F2".toColorInt() else "#333333".toColorInt())
            binding.tvTopUpTitle.setTextColor(if (dark) "#999999".toColorInt() else "#333333".toColorInt())

            android.support.v4.media.session.a_2.a0(binding.viewDivider, BackgroundStyleFunction(8))
            binding.tvUnlockCost.setTextColor(if (dark) "#999999".toColorInt() else "#333333".toColorInt())
            // The format string is the "%d" placeholder followed by the price unit, a slash and
            // the points wording; it is passed together with the chapter price.
            binding.tvUnlockCost.text = androidx.work.impl.model.f_2.r(
                StringBuilder().apply {
                    append(
                        "%d " + binding.tvUnlock.resources.getString(R.string.price_points_unit) + "/" + binding.tvUnlock.resources.getString(
                            R.string.common_points
                        )
                    )
                }.toString(),
                1.2f,
                true,
                if (dark) "#F2F2F2".toColorInt() else "#333333".toColorInt(),
                chapter.total_price
            )
            binding.tvCoinsNum.setTextColor(if (dark) "#999999".toColorInt() else "#333333".toColorInt())
            binding.tvCoinsNum.text =
                androidx.work.impl.model.f_2.r(
                    "%d ${binding.tvUnlock.resources.getString(R.string.price_points_unit)}",
                    1.2f,
                    true,
                    if (dark) "#F2F2F2".toColorInt() else "#333333".toColorInt(),
                    userInfo.coin
                )
            binding.tvBonusNum.setTextColor(if (dark) "#999999".toColorInt() else "#333333".toColorInt())
            binding.tvBonusNum.text =
                androidx.work.impl.model.f_2.r(
                    "%d ${binding.tvUnlock.resources.getString(R.string.common_points)}",
                    1.2f,
                    true,
                    if (dark) "#F2F2F2".toColorInt() else "#333333".toColorInt(),
                    userInfo.bonus
                )
            binding.rctContent.textLines = page.lines
            // These top-up codes, 4 and 5, differ from the 2 and 3 used by the experiment layout.
            binding.tvTopUpMore.setOnClickListener(UnlockClickListener(adapter, 4))
            binding.tvTopUp.setOnClickListener(UnlockClickListener(adapter, 5))
            val bookDetails = vm.bookDetailsState.value


            // title
            val displayAdsReward = bookDetails?.unlockSettings
            // Here the ad button text is shown unchanged; if onItemClick is null, the TextView
            // receives null and shows nothing.
            binding.tvWatchAdsTitle.text = onItemClick?.invoke()?.getAdButtonText(chapter)
            val titleWatchAdsTitleCallback = PreviewTitleBinder(binding, adapter)
            val adUnlockCallbackHolder = onItemClick?.invoke()

            adUnlockCallbackHolder?.pendingCallbacks?.let { list ->
                if (!list.contains(titleWatchAdsTitleCallback)) {
                    list.add(titleWatchAdsTitleCallback)
                }
            }
            val limitDaily =
                displayAdsReward?.limitPerDay ?: 0
            val limitTotal =
                displayAdsReward?.limitTotal ?: 0
            val todayUsed =
                displayAdsReward?.todayUnlockCount ?: 0
            val todayUserd2 =
                displayAdsReward?.totalUnlockCount ?: 0
            // This uses the same quota arithmetic as the experiment layout: limitTotal 10,
            // totalUnlockCount 8, todayUnlockCount 1 and limitPerDay 5 give a limit of 3, and ads
            // can still be tried.
            val todayLimit2 = limitTotal - todayUserd2 + todayUsed
            val todayLimit = minOf(todayLimit2, limitDaily)
            val canTryAd = todayUsed < todayLimit
            // The tip shows the limit and then the used-over-limit count, for example "(1/3)" with
            // the values above; when settings are missing it reads "(0/0)".
            binding.tvWatchAdsTip.text = binding.tvUnlock.resources.getString(
                R.string.common_watch_ads_todo,
                todayLimit.toString()
            ) + "(${displayAdsReward?.todayUnlockCount ?: 0}/${todayLimit})"
            binding.clWatchAds.setOnClickListener(
                WatchAdsClickListener(
                    displayAdsReward,
                    canTryAd,
                    binding,
                    adapter,
                    chapter,
                    1
                )
            )
            binding.clGuideReward.setOnClickListener { Task2Activity.start(it.context) }
            val autoUnlock = DataManager.getInstance()
                .isAutoUnlock(chapter.novel_id)
            val isCoinLess =
                chapter.total_price > userInfo.coin + userInfo.bonus
            val isStatusExp = chapter.unlock_setting?.unlockEnabled == true
            // In this layout the toggle sits on the text view itself, and its checkbox state is
            // drawn as a start compound drawable.
            binding.tvAutoUnlock.setOnClickListener(
                AutoUnlockToggleListener(
                    binding, autoUnlock, adapter, 1
                )
            )
            binding.tvAutoUnlock.setCompoundDrawablesWithIntrinsicBounds(
                if (autoUnlock) R.drawable.ic_checkedbox
                else R.drawable.ic_uncheckedbox, 0, 0, 0
            )
            binding.tvUnlock.text = binding.tvUnlock.resources.getString(R.string.chapter_details_unlock)

            // Unlike the experiment layout, nothing extra is shown for shortage here apart from
            // the top-up section.
            binding.clUnlock.visibility =
                if (!autoUnlock && !isCoinLess) View.VISIBLE else View.GONE
            binding.clTopUp.visibility =
                if (isCoinLess) View.VISIBLE else View.GONE
            val canTask = isCoinLess && isStatusExp && canTryAd
            binding.clWatchAds.visibility =
                if (canTask) View.VISIBLE else View.GONE
            binding.tvWatchAdsTip.visibility =
                if (canTask) View.VISIBLE else View.GONE
            val canSignUp =
                isCoinLess && isStatusExp && !canTryAd && canJumpClaimReward
            binding.clGuideReward.visibility =
                if (canSignUp) View.VISIBLE else View.GONE
            val unlocking = vm.unlockingState.value
            binding.tvLimitedTimeProduct.visibility =
                if (unlocking) View.VISIBLE else View.GONE

            // subtitle
            binding.tvLabel.setText(
                if (binding.clUnlock.visibility == View.VISIBLE) R.string.label_chapter_unlock
                else if (book.free_chapter + 1 == chapter.idx) R.string.label_chapter_out_of_limit else R.string.label_chapter_points
            )
            // The tag always has text and is hidden only for paying users who are not new; a new
            // user sees the new-user text whatever has_paid is.
            binding.tvUserTag.setText(if (isNewUser) R.string.new_user else R.string.discover_old_user)
            binding.tvUserTag.visibility = if (!isNewUser && hasPayUser) View.INVISIBLE else View.VISIBLE
            binding.tvUnlock.setOnClickListener(UnlockClickListener(adapter, 1))

            // initialize store products
            if (binding.clTopUp.visibility == View.VISIBLE) {
                // As in the experiment layout, a missing store state triggers a fetch and leaves
                // the product list unset for this bind.
                val list = vm.storeInfoState.value?.let { mutableListOf<Any>(StoreWrapper(it.products, StoreWrapperType.StoreProductList)) } ?: run {
                    vm.fetchStoreInfo()
                    null
                }
                list?.also {
                    binding.rcvTopUp.adapter = StoreAdapter(
                        list = it,
                        storeViewModel = adapter.storeViewModel,
                        readerViewModel = vm,
                        lifecycle = adapter.lifecycle,
                        paymentPanelType = "chapter_details_unlock",
                        source = book.id ?: chapter.id,
                        isNewUser = isNewUser,
                        productListClickCallback = onScrollStateChanged,
                        type = 0
                    )
                    binding.rcvTopUp.layoutManager = LinearLayoutManager(binding.rcvTopUp.context)
                }
            }
        }
    }

    /**
     * The nullable cast accepts null, but any other non-ReaderUiState entity throws a
     * ClassCastException.
     */
    override fun matches(entity: Any?): Boolean {
        val page = entity as ReaderUiState?
        val book = page?.book
        // A null page or a null book counts as not in the experiment group.
        val isExperimentGroup =
            page != null && book != null && book.isExperimentGroup
        // A null page gives a null type, so the result is false; a preview page matches only the
        // delegate whose experimentGroup equals the book's flag.
        return page?.type == ChapterPageType.Preview && isExperimentGroup == experimentGroup
    }

    /**
     * The constructor's viewType is used directly as the layout resource to inflate.
     */
    override fun getLayoutRes(): Int = viewType

    /**
     * Whole-item clicks are disabled; interaction goes through the toucher and the per-view
     * listeners set in bindItem.
     */
    override fun isItemClickable(): Boolean = false
}
