/*
 * Binds the locked preview page of a chapter: its text, header, theme colors, price and balances,
 * and the unlock options beneath. bindItem reads the user from UserInfoManager, unlock limits from
 * the reader view model's book flow and auto-unlock state from DataManager. From these it picks
 * which of the unlock, top-up, watch-ads and guide-reward panels are visible. Clicks go to the
 * adapter's listener, and the binding is registered with the fragment's ad-unlock holder. The
 * top-up product list is built only when the top-up panel is shown.
 */
package com.calvotia.read.ui.reader

import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterReader4ItemPreviewBinding
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.ui.store.StoreAdapter
import app.clicks.ItemBinder
import app.clicks.ItemViewHolder

class PreviewDelegate(val adapter: PreviewAdapter) : ItemBinder<ChapterPageInfo> {
    override fun getLayoutId(): Int {
        return R.layout.adapter_reader4_item_preview
    }

    /**
     * Matches items whose pageType is Preview; a null item never matches.
     */
    override fun isPreview(item: ChapterPageInfo?): Boolean {
        return item?.pageType == ChapterPageType.Preview
    }

    override fun isFullSpan(): Boolean {
        return false
    }

    override fun bindItem(holder: ItemViewHolder, entity: ChapterPageInfo, position: Int) {
        //1. 初始化数据
        val binding = AdapterReader4ItemPreviewBinding.bind(holder.itemView)

        // Wires the page's touch overlay to the reader view model and the RecyclerView.
        ReaderPageUtils.attachTouchListener(
            binding.ildToucher.readerToucher,
            adapter.readerViewModel,
            adapter.recyclerView
        )

        // Uses the height stored on the adapter, so the content area has zero height while
        // contentHeight is still 0.
        binding.clContent.layoutParams.height = adapter.contentHeight
        // dark is true only when the saved page background equals 3, and it picks the text colors
        // for the rest of this method.
        val dark = ReadConfigManager.getInstance().pageBg == 3
        // A Preview item must carry both beans; the non-null assertions throw otherwise.
        val chapter = entity.chapterDetailsBean!!
        val book = entity.bookDetailsBean!!
        val user = UserInfoManager.getInstance().userInfo
        val newUser = user.is_new_user == 1
        val payUser = user.has_paid == 1
        val unlockSetting = chapter.unlockSetting
        // With no unlock setting the guide-reward button is never offered.
        val canClaimReward = unlockSetting?.canJumpClaimReward ?: false
        //2.头部
        PreviewAdapter.headBinder.bindHeader(binding.ildHead, entity)
        //3.UI适配
        val bgColor = binding.root.context.getColor(ReadThemeEnum.getReadTheme().backgroundColor)
        binding.root.setBackgroundColor(bgColor)
        binding.clPreview.setBackgroundColor(bgColor)
        binding.viewShadow.applyStyle { previewShadow(bgColor) }
        binding.clWatchAds.applyStyle { watchAdsButton() }
        binding.clGuideReward.applyStyle { guideRewardButton() }
        binding.tvGuideReward.applyStyle { guideRewardText(bgColor) }
        binding.tvUnlock.applyStyle { unlockButton() }
        binding.tvUserTag.applyStyle { userTag() }
        binding.tvLabel.setTextColor(if (dark) "#F2F2F2".toColorInt() else "#333333".toColorInt())
        binding.tvTopUpTitle.setTextColor(if (dark) "#999999".toColorInt() else "#333333".toColorInt())
        binding.viewDivider.applyStyle { divider() }
        binding.tvUnlockCost.setTextColor(if (dark) "#999999".toColorInt() else "#333333".toColorInt())
        // Formats the chapter's total price with a 1.2 scale and the emphasis color; the coin and
        // bonus lines below reuse this pattern with user.coin and user.bonus.
        binding.tvUnlockCost.text =
            ("%d " + binding.tvUnlock.resources.getString(2131951623) + "/" + binding.tvUnlock.resources.getString(
                2131951618
            )).formatSpan(
                1.2f,
                true,
                if (dark) "#F2F2F2".toColorInt() else "#333333".toColorInt(),
                entity.chapterDetailsBean!!.totalPrice
            )
        binding.tvCoinsNum.setTextColor(if (dark) "#999999".toColorInt() else "#333333".toColorInt())
        binding.tvCoinsNum.text =
            ("%d " + binding.tvUnlock.resources.getString(2131951623)).formatSpan(
                1.2f,
                true,
                if (dark) "#F2F2F2".toColorInt() else "#333333".toColorInt(),
                user.coin
            )
        binding.tvBonusNum.setTextColor(if (dark) "#999999".toColorInt() else "#333333".toColorInt())
        binding.tvBonusNum.text =
            ("%d " + binding.tvUnlock.resources.getString(2131951618)).formatSpan(
                1.2f,
                true,
                if (dark) "#F2F2F2".toColorInt() else "#333333".toColorInt(),
                user.bonus
            )
        //4.text
        binding.rctContent.textLines = entity.textLines
        //5.充值
        binding.tvTopUpMore.setOnClickListener {
            adapter.listener?.onClickMore()
        }
        binding.tvTopUp.setOnClickListener {
            adapter.listener?.onClickTopUp()
        }
        val bookFlow = adapter.readerViewModel.bookDetailsFlow.value
        val unlockSettings = bookFlow?.unlockSettings
        //6.加载广告解锁的holder
        binding.tvWatchAdsTitle.text =
            adapter.pageState?.let { ReaderContentFragment.getAdUnlockHolder(it.fragment) }?.getChapterTitle(chapter)
        val adUnlock = ReaderPreviewBindingHolder(binding, adapter)
        // Adds the wrapper only if the list holds no equal holder, so rebinding does not add an
        // equal entry twice.
        adapter.pageState?.let { ReaderContentFragment.getAdUnlockHolder(it.fragment) }?.holders?.apply {
            if (!contains(adUnlock)) {
                add(adUnlock)
            }
        }
        val limitPerDay = unlockSettings?.limitPerDay ?: 0
        val limitTotal = unlockSettings?.limitTotal ?: 0
        val todayUnlockCount = unlockSettings?.todayUnlockCount ?: 0
        val totalUnlockCount = unlockSettings?.totalUnlockCount ?: 0
        // Counts today's watches as still open. With limitTotal 10, totalUnlockCount 8 and
        // todayUnlockCount 2 this is 4, and limitPerDay 5 leaves allLimit at 4, so todayAvailable
        // is true because 2 < 4. Missing settings turn every value into 0, which makes
        // todayAvailable false.
        val totalAvailableWatches = limitTotal - totalUnlockCount + todayUnlockCount
        val allLimit = minOf(totalAvailableWatches, limitPerDay)
        val todayAvailable = todayUnlockCount < allLimit
        // Shows today's count over the cap, such as (2/4).
        binding.tvWatchAdsTip.text =
            "${binding.tvUnlock.resources.getString(2131953376, allLimit.toString())}(${unlockSettings?.todayUnlockCount}/${allLimit})"
        // todayAvailable is captured at bind time and passed to the listener with the binding.
        binding.clWatchAds.setOnClickListener {
            adapter.listener?.onShowAds(chapter, unlockSettings, todayAvailable, binding)
        }
        //8.看的广告已用完且领取奖励按钮展示的前提下才显示新加的按钮并配置到行为事件上面来
        //去领取按钮
        binding.clGuideReward.setOnClickListener {
            openGuideReward(binding.root.context)
        }
        //9.自动解锁
        val isAutoUnlockChapter = DataManager.getInstance().isAutoUnlock(chapter.novelId)
        binding.tvAutoUnlock.setOnClickListener {
            adapter.listener?.onClickAutoUnlock(binding, isAutoUnlockChapter)
        }
        binding.tvAutoUnlock.setCompoundDrawablesWithIntrinsicBounds(
            if (isAutoUnlockChapter) 2131755061 else 2131755062,
            0,
            0,
            0
        )
        //10.余额不足充值
        val coins = user.coin
        val bonus = user.bonus
        // Coins and bonus are pooled against the price: 30 coins plus 10 bonus against 50 gives 40
        // < 50, so a top-up is needed.
        val isNeedTopUp = (coins + bonus) < chapter.totalPrice
        // A chapter with no unlock setting counts as not enabled, like the null-safe read of the
        // same field above.
        val enable = unlockSetting?.unlockEnabled ?: false
        // The direct unlock panel hides when the chapter auto-unlocks or the balance is short. The
        // top-up panel shows exactly when the balance is short.
        binding.clUnlock.visibility = if (isAutoUnlockChapter || isNeedTopUp) GONE else VISIBLE
        binding.clTopUp.visibility = if (isNeedTopUp) VISIBLE else GONE
        // Watch-ads and guide-reward never show together. Both need a short balance and enabled
        // unlocking; watch-ads shows while today's quota remains, and guide-reward replaces it
        // once the quota is used up, if claiming is allowed.
        binding.clWatchAds.visibility =
            if (isNeedTopUp && enable && todayAvailable) VISIBLE else GONE
        binding.clGuideReward.visibility =
            if (isNeedTopUp && enable && !todayAvailable && canClaimReward) VISIBLE else GONE
        binding.tvLimitedTimeProduct.visibility =
            if (adapter.readerViewModel.refreshFlow.value) VISIBLE else GONE
        //11.文案 & 等级
        binding.tvLabel.setText(
            when {
                // This branch reads clUnlock's visibility, so it must run after the visibility
                // step. The next branch matches the first chapter after the free ones, e.g.
                // free_chapter 10 and idx 11.
                binding.clUnlock.visibility == VISIBLE -> 2131953383
                book.free_chapter + 1 == chapter.idx -> 2131953374
                else -> 2131953375
            }
        )
        binding.tvUserTag.setText(if (newUser) 2131952726 else 2131951683)
        // Shown for new users or users who have not paid; INVISIBLE keeps the tag's space in the
        // layout.
        binding.tvUserTag.visibility = if (newUser || !payUser) VISIBLE else INVISIBLE
        //12.解锁
        binding.tvUnlock.setOnClickListener {
            adapter.listener?.onClickUnlock()
        }
        //13.商品列表初始化商品
        if (binding.clTopUp.visibility == VISIBLE) {
            // If the store config has not loaded, a fetch starts and products stays null, so no
            // list adapter is attached on this bind.
            val products = adapter.readerViewModel.readConfigFlow.value.apply {
                if (this == null) {
                    adapter.readerViewModel.fetchStoreInfo()
                }
            }
            products?.let {
                // The list reuses the pageBg == 3 dark check and takes the book id, or the
                // chapter's novelId when that is null.
                binding.rcvTopUp.adapter = StoreAdapter(
                    it,
                    adapter.storeViewModel,
                    adapter.readerViewModel,
                    adapter.lifecycle,
                    "chapter_details_unlock",
                    adapter.readerViewModel.purchaseFlow.value,
                    book.id ?: chapter.novelId,
                    3,
                    ReadConfigManager.getInstance().pageBg == 3
                )
                binding.rcvTopUp.layoutManager = LinearLayoutManager(binding.rcvTopUp.context)
            }
        }
    }
}
