/*
 * Shows the coin store as a bottom sheet over a reader, book, chapter-list or short-drama screen,
 * and shares the activity-scoped StoreViewModel with its host. initializeData asks the view model
 * for products by content type and fills in the balance. initializeViews builds the StoreAdapter
 * and shows the loading dialog. While the fragment is started, it collects the view model's flows,
 * and each of these hides the dialog, refreshes the list, updates the promotion banner or
 * dismisses the sheet. Content type comes from the arguments: newInstance sets 2 (short drama),
 * otherwise it is 1, and it decides the dark theme, title, tracking channel and drama id. onStart
 * sizes the sheet to 80% of the screen, and onDestroyView clears the purchase state and the
 * dialog.
 */
package com.calvotia.read.ui.store

import android.os.Bundle
import android.support.v4.media.session.a_2
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calvotia.common.view.setClickListener
import com.calvotia.read.R
import com.calvotia.read.billing.PaymentTraceLog
import com.calvotia.read.bridge.isHttpUrl
import com.calvotia.read.databinding.FragmentStoreBottomSheetBinding
import com.calvotia.read.model.Promotion
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.UserInfoBean
import com.calvotia.read.track.KikiChannelManager
import com.calvotia.read.ui.activity.ActivityWebViewActivity
import com.calvotia.read.ui.activity.BookChapterListActivity
import com.calvotia.read.ui.activity.BookDetailsActivity
import com.calvotia.read.ui.drama.ShortDramaFeedActivity
import com.calvotia.read.ui.reader.ReadThemeEnum
import com.calvotia.read.ui.reader.Reader4Activity
import com.calvotia.read.ui.store.recommend.coinpack.CoinPackRecommendCoordinator
import com.calvotia.common.view.weigit.WaitPorgressDialog
import androidx.core.content.res.ResourcesCompat
import background.BackgroundBuilder
import java.text.DecimalFormat
import androidx.work.impl.model.f_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.DensityUtils
import app.util.LogUtils

class StoreBottomSheetFragment : Hilt_StoreBottomSheetFragment<FragmentStoreBottomSheetBinding>() {

    /**
     * Scoped to the host activity, so the host and this sheet see the same purchase state;
     * bindPurchaser in initializeViews attaches this same instance.
     */
    val storeViewModel : StoreViewModel by activityViewModels()
    /**
     * Not cancelable, so the user cannot close it while products load; showLoadingDialog and
     * hideLoadingDialog wrap it with isShowing checks.
     */
    private val loadingDialog by lazy {
        WaitPorgressDialog(requireContext()).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnShowListener {
                window?.let { f_2.C(it) }
            }
        }
    }
    lateinit var storeAdapter: StoreAdapter
    /**
     * Computed once, on first use: true for short drama, or inside Reader4Activity when the
     * reader's page background setting is 3. Changing the reader setting later does not restyle a
     * sheet that is already open.
     */
    private val isDarkMode: Boolean by lazy {
        isShortDrama() || (activity is Reader4Activity && ReadConfigManager.getInstance().getPageBg() == 3)
    }

    /**
     * Gets the tracked book id and the loading-dialog callbacks. A finished third-party payment
     * emits on errorEvents, which the collector in initializeViews turns into dismiss(); a
     * cancelled payment leaves the store open.
     */
    private val coinPackRecommendCoordinator by lazy {
        CoinPackRecommendCoordinator(
            hostFragment = this,
            storeViewModel = storeViewModel,
            popupExposureBookIdProvider = ::resolveTrackBookId,
            showLoading = ::showLoadingDialog,
            hideLoading = ::hideLoadingDialog,
            onCoinPackThirdPaySuccess = {
                LogUtils.logDebug("币包推荐三方支付成功，关闭商城")
                storeViewModel.errorEvents.tryEmit(System.currentTimeMillis())
            },
            onCoinPackThirdPayCancelled = {
                LogUtils.logDebug("币包推荐三方支付未完成，保留商城")
            },
        )
    }

    /**
     * Last coupon from couponEvents; openPromotionPage reads its jumpUrl, so a banner click before
     * any coupon arrives does nothing.
     */
    var currentPromotion: Promotion? = null

    /**
     * Reset to false each time the views are initialized.
     */
    var shortDramaPanelTracked = false

    companion object {
        private const val ARG_DRAMA_ID = "arg_drama_id"
        private const val ARG_CONTENT_TYPE = "arg_content_type"
        private const val ARG_EPISODE_PRICE = "arg_episode_price"
        private const val ARG_FROM_BATCH_UNLOCK = "arg_from_batch_unlock"

        /**
         * Marks the sheet as short drama with content type 2. episodePrice goes into the title,
         * and fromBatchUnlock chooses both the title text and the purchase channel.
         */
        fun newInstance(episodePrice: Int, dramaId: String?, fromBatchUnlock: Boolean): StoreBottomSheetFragment {
            return StoreBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_DRAMA_ID, dramaId)
                    putInt(ARG_CONTENT_TYPE, 2)
                    putInt(ARG_EPISODE_PRICE, episodePrice)
                    putBoolean(ARG_FROM_BATCH_UNLOCK, fromBatchUnlock)
                }
            }
        }

        /** The sheet's loading dialog (its lazy), for StoreSheetSupplier. */
        @JvmStatic
        fun createLoadingDialog(fragment: StoreBottomSheetFragment): Any = fragment.loadingDialog

        /** The sheet's dark-mode flag (its lazy). */
        @JvmStatic
        fun computeDarkMode(fragment: StoreBottomSheetFragment): Any = fragment.isDarkMode

        /** The sheet's coin-pack recommendation coordinator (its lazy). */
        @JvmStatic
        fun createCoinPackRecommendCoordinator(fragment: StoreBottomSheetFragment): Any = fragment.coinPackRecommendCoordinator

        /** A recommended coin pack paid by a third party closes the store, as the coordinator's callback does. */
        @JvmStatic
        fun onCoinPackPaySuccess(fragment: StoreBottomSheetFragment): Any {
            LogUtils.logDebug("币包推荐三方支付成功，关闭商城")
            return fragment.storeViewModel.errorEvents.tryEmit(System.currentTimeMillis())
        }

        /** The sheet's lambdas, for StoreSheetCallback and BottomSheetCallback: the promotion banner's click, */
        @JvmStatic
        fun openPromotionPage(fragment: StoreBottomSheetFragment, view: View): Any = fragment.openPromotionPage(view)

        /** a changed account (its coins and bonus), */
        @JvmStatic
        fun onUserInfoChanged(fragment: StoreBottomSheetFragment, userInfo: UserInfoBean): Any = fragment.setupUserInfo(userInfo)

        /** and the content's background. */
        @JvmStatic
        fun configureBackground(fragment: StoreBottomSheetFragment, builder: BackgroundBuilder): Any = fragment.configureBackground(builder)

        /** The activity view model's store owner and factory, for BottomSheetValueAction. */
        @JvmStatic
        fun createViewModelOwner(fragment: StoreBottomSheetFragment): Any = fragment.requireActivity().viewModelStore

        @JvmStatic
        fun createViewModelFactory(fragment: StoreBottomSheetFragment): Any = fragment.requireActivity().defaultViewModelProviderFactory
    }

    /**
     * Requests products for the current content type and fills the balance at once from the cached
     * user info; later account changes arrive through the observer in initializeViews.
     */
    override fun initializeData() {
        super.initializeData()
        PaymentTraceLog.logWithTrace("支付弹窗 initializeData 开始，准备调用 initData")
        storeViewModel.initData(contentType())
        setupUserInfo(UserInfoManager.getInstance().getUserInfo())
    }

    override fun initializeViews() {
        super.initializeViews()
        shortDramaPanelTracked = false
        // A new payment trace starts here, so the trace lines logged below and in the collectors
        // belong to this showing of the sheet.
        PaymentTraceLog.startTrace("StoreBottomSheetFragment.initializeViews")
        PaymentTraceLog.logWithTrace("支付弹窗 Fragment 初始化开始，准备展示 loading")
        // The loading dialog stays up until productDetailEvents delivers a list or dataLoadEvents
        // reports a state; onDestroyView also hides it.
        showLoadingDialog()
        // Starts with no rows, which arrive later through updateData. Book id, drama id and
        // fallback channel are resolved once here from the host activity and the arguments.
        storeAdapter = StoreAdapter(
            mutableListOf<Any>(),
            storeViewModel,
            null,
            lifecycle,
            "popup",
            bookId = resolveTrackBookId(),
            isDarkMode = isDarkMode,
            onRecommendCoinPackClick = coinPackRecommendCoordinator::showCoinPackRecommendDialog,
            contentTypeValue = contentType(),
            dramaId = getDramaId(),
            fallbackChannelType = getDramaPurchaseChannel()
        )
        binding.rcvStore.adapter = storeAdapter
        binding.rcvStore.layoutManager = LinearLayoutManager(requireContext())
        PaymentTraceLog.logWithTrace("支付弹窗 RecyclerView 初始化完成")

        binding.ivStoreClose.setOnClickListener {
            dismiss()
        }
        binding.clLimitedAct.setClickListener {
            openPromotionPage(it)
        }

        (activity as AppCompatActivity).bindPurchaser(storeViewModel)
        // The collectors start each time the lifecycle reaches STARTED and are cancelled when it
        // drops below that state.
        lifecycleScope.launch(Dispatchers.Main) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    storeViewModel.coinPackDetailEvents.collect(CoinPackPurchaseCollector(this@StoreBottomSheetFragment))
                }
                launch {
                    // Null emissions are skipped. A real product list closes the loading dialog,
                    // replaces the adapter's rows along with the current VIP info, and restores
                    // the tracking source.
                    storeViewModel.productDetailEvents.collect { product ->
                        product ?: return@collect
                        PaymentTraceLog.logWithTrace("支付弹窗 productState 收到数据，数量=${product.products.size}，折扣=${product.promotion}")
                        hideLoadingDialog()
                        PaymentTraceLog.logWithTrace("支付弹窗 loading 已关闭")
                        storeAdapter.updateData(product, storeViewModel.vipInfoData.value)
                        PaymentTraceLog.logWithTrace("支付弹窗 adapter 列表已更新")
                        KikiChannelManager.restoreSource()
                    }
                }
                launch {
                    // Purchased closes the sheet, but only for short drama. Redeemed shows a
                    // toast, sets the state back to null so it does not fire again on the next
                    // collection, and reloads the product list.
                    storeViewModel.productState.collect {
                        if (it is PurchaseState.Purchased && isShortDrama()) {
                            dismiss()
                            return@collect
                        }
                        if (it is PurchaseState.Redeemed) {
                            com.calvotia.common.utils.ToastUtils.showToast("Redeem success")
                            storeViewModel.productState.value = null
                            storeViewModel.getProductList(contentType())
                            return@collect
                        }
                    }
                }
                launch {
                    // Any non-null load state only hides the loading dialog and leaves the list as
                    // it is.
                    storeViewModel.dataLoadEvents.collect { dataLoadState ->
                        dataLoadState ?: return@collect
                        PaymentTraceLog.logWithTrace("支付弹窗 loadState 收到状态")
                        PaymentTraceLog.logWithTrace("支付弹窗 StopLoadingEvent 执行：失败时关闭 loading")
                        hideLoadingDialog()
                        PaymentTraceLog.logWithTrace("支付弹窗 loading 已关闭")
                    }
                }
                launch {
                    storeViewModel.couponEvents.collect { coupon ->
                        coupon ?: return@collect
                        // The banner shows only when both tag and label are non-empty. Days print
                        // as a whole number when integral, so 3.0 gives "3d"; otherwise they print
                        // with at most one decimal, so 2.5 gives "2.5d".
                        binding.clLimitedAct.isVisible = coupon.tag.isNotEmpty() && coupon.label.isNotEmpty()
                        currentPromotion = coupon
                        binding.tvLimitedTimes.text =
                            "${
                                if (coupon.days % 1 == 0.0) {
                                    coupon.days.toLong().toString()
                                } else {
                                    DecimalFormat("#.#").format(coupon.days)
                                }
                            }d"
                    }
                }
                launch {
                    // 币包推荐支付完成后关闭商城
                    storeViewModel.errorEvents.collect {
                        dismiss()
                    }
                }
            }
        }

        // Observed with the view lifecycle so the balance follows later account changes; null
        // values are ignored.
        UserInfoManager.getInstance().userInfoBeanData.observe(viewLifecycleOwner, Observer<Any?> {
            if (it != null) {
                setupUserInfo(it as UserInfoBean)
            }
        })

        initViewTheme()
    }

    /**
     * Dark mode turns the title, coin and bonus text white. Short drama also replaces the title
     * with an episode-price string and stretches it to the parent's end with an 88dp end margin.
     * It also swaps the close icon and fades the background image to 20%.
     */
    private fun initViewTheme() {
        a_2.a0(binding.clContent) { builder -> configureBackground(builder) }
        binding.tvStoreTitle.setTextColor(resources.getColor(if (isDarkMode) com.calvotia.read.R.color.color_white else com.calvotia.read.R.color.color_333333))
        binding.tvStoreCoinsNum.setTextColor(resources.getColor(if (isDarkMode) com.calvotia.read.R.color.color_white else com.calvotia.read.R.color.color_333333))
        binding.tvBonusDes.setTextColor(resources.getColor(if (isDarkMode) com.calvotia.read.R.color.color_white else com.calvotia.read.R.color.color_333333))

        if (isShortDrama()) {
            binding.tvStoreTitle.text = if (requireArguments().getBoolean(ARG_FROM_BATCH_UNLOCK)){
                getString(R.string.short_drama_unlock_more_title, requireArguments().getInt(ARG_EPISODE_PRICE))
            }else{
                getString(R.string.short_drama_unlock_popup_title, requireArguments().getInt(ARG_EPISODE_PRICE))
            }
            binding.tvStoreTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                marginEnd = DensityUtils.dpToPx(88f).toInt()
            }
            binding.ivStoreClose.setImageResource(R.drawable.ic_drama_store_close)
            binding.ivStoreBackground.alpha = 0.2f
        }
    }

    private fun configureBackground(builder: BackgroundBuilder) {
        // The theme's background colour fills the content; two corner radii are 20dp and the other
        // two are 0.
        builder.solidColor(requireContext().getColor((if (isDarkMode) ReadThemeEnum.BLACK else ReadThemeEnum.WIGHT).backgroundColor))
        builder.cornerRadii(DensityUtils.dpToPx(20f), DensityUtils.dpToPx(20f), 0f, 0f)
    }

    private fun setupUserInfo(userInfoData: UserInfoBean) {
        // Called once with the cached info and again on each non-null observer update, and each
        // call rewrites all three labels.
        binding.tvStoreBalances.text = "${getString(R.string.library_review_balance)}:"
        binding.tvStoreCoinsNum.text =
            f_2.s(
                "%d Coins", 1.3f,
                ResourcesCompat.getFont(binding.tvStoreCoinsNum.context, R.font.font_medium),
                userInfoData.coin,
            )
        binding.tvBonusDes.text =
            f_2.s(
                "%d Bonus", 1.3f,
                ResourcesCompat.getFont(binding.tvBonusDes.context, R.font.font_medium),
                userInfoData.bonus,
            )
    }


    override fun onStart() {
        super.onStart()
        // The sheet view is looked up in the Material dialog's layout; if it is not found, none of
        // the settings below are applied, including the non-cancelable flags.
        val bottomSheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            // 设置 BottomSheet 外层背景为透明
            it.setBackgroundResource(android.R.color.transparent)
            // 设置 BottomSheet 高度为屏幕80%
            val screenHeight = resources.displayMetrics.heightPixels
            // For example, a 2400px-tall screen gives a 1920px sheet.
            val desiredHeight = (screenHeight * 0.8).toInt()
            it.layoutParams?.height = desiredHeight
            it.requestLayout()
            // 默认展开
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Dimming is removed on every API level except 30, where the dialog keeps its default
            // dim.
            if (android.os.Build.VERSION.SDK_INT != 30){
                dialog?.window?.setDimAmount(0f)
            }
            // Back presses and taps outside no longer close the sheet, so the close button is how
            // the user leaves.
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
        }
    }

    override fun onDestroyView() {
        // Clearing productState keeps an old Purchased or Redeemed value from reaching the next
        // sheet that collects it from the shared view model.
        KikiChannelManager.restoreSource()
        storeViewModel.productState.value = null
        hideLoadingDialog()
        super.onDestroyView()
    }

    fun showLoadingDialog() {
        // The isShowing checks let both methods be called repeatedly, so collectors and the
        // coordinator can show and hide in any order.
        if (loadingDialog.isShowing) return
        loadingDialog.show()
    }

    fun hideLoadingDialog() {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    private fun openPromotionPage(view: View) {
        // With no promotion, or with a jumpUrl that fails isHttpUrl, nothing opens.
        val jumpUrl = currentPromotion?.jumpUrl ?: ""
        jumpUrl.takeIf { isHttpUrl(it) }?.let {
            ActivityWebViewActivity.start(this.requireContext(), it, "purchase_products")
        }
    }

    /**
     * Book id depends on the host type: the reader's tracked id, the details page's book id, or
     * for the chapter list the details id, falling back to its bookId when that id is null or
     * empty. Any other host gives null.
     */
    fun resolveTrackBookId(): String? {
        val hostActivity = activity
        if (hostActivity is Reader4Activity) return hostActivity.resolveReaderTrackBookId()
        if (hostActivity is BookDetailsActivity) return hostActivity.bookDetails?.id
        if (hostActivity is BookChapterListActivity) return if (!TextUtils.isEmpty(hostActivity.bookDetails?.id)) hostActivity.bookDetails?.id else hostActivity.bookId
        return  null
    }

    fun isShortDrama(): Boolean = contentType() == 2

    /**
     * Defaults to 1 when the arguments are missing or do not contain the key.
     */
    private fun contentType(): Int = arguments?.getInt(ARG_CONTENT_TYPE, 1) ?: 1

    /**
     * The argument takes priority; without it, a ShortDramaFeedActivity host supplies the id.
     * Blank ids become null, and sheets that are not short drama always return null.
     */
    fun getDramaId(): String? {
        if (!isShortDrama()) return null
        val dramaId = arguments?.getString(ARG_DRAMA_ID)
            ?: (activity as? ShortDramaFeedActivity)?.getDramaId()
        return dramaId?.takeIf { it.isNotBlank() }
    }

    private fun getDramaPurchaseChannel(): String? {
        if (!isShortDrama()) return null
        // Fallback channel passed to StoreAdapter, chosen by whether the sheet was opened from
        // batch unlock.
        return if (arguments?.getBoolean(ARG_FROM_BATCH_UNLOCK) == true) {
            "drama_player_episode_bulkunlock"
        } else {
            "drama_player_episode_unlock"
        }
    }
}
