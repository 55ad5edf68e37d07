/*
 * Shows a bottom sheet where the reader picks a pack and unlocks a batch of chapters of one book.
 * createArguments packs the book, chapter, index, entry position and marketing test ids.
 * initializeData reads them and asks the shared PackUnlockViewModel to load. initializeViews binds
 * the pack list and collects the view model's flows to switch between the loading, content and
 * error panes, update the unlock button and react to a finished unlock. The view model belongs to
 * the activity, so onDestroyView resets its flows before another sheet uses them.
 */
package com.calvotia.read.ui.book.pack

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import com.calvotia.read.ui.common.widget.withBackground
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.impl.model.f_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calvotia.common.view.hideFragmentProgressDialog
import com.calvotia.common.view.showFragmentProgressDialog
import com.calvotia.read.App
import com.calvotia.read.R
import com.calvotia.read.databinding.FragmentPackUnlockBottomSheetBinding
import com.calvotia.read.model.UnlockBatchSku
import com.calvotia.read.model.db.ReadConfigManager
import ui.click.ItemCallback
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.track.event.BulkUnlockEvent
import com.calvotia.read.ui.reader.ReadThemeEnum
import com.calvotia.read.ui.reader.ReaderViewModel
import com.calvotia.read.ui.reader.Reader4Activity
import com.calvotia.read.ui.store.StoreBottomSheetFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.DensityUtils

@AndroidEntryPoint
class PackUnlockBottomSheetFragment : Hilt_PackUnlockBottomSheetFragment<FragmentPackUnlockBottomSheetBinding>() {

    /**
     * Scoped to the host activity, so its state outlives this sheet and is shared with other users
     * of the same view model in that activity.
     */
    val viewModel by activityViewModels<PackUnlockViewModel>()
    lateinit var adapter: PackListAdapter

    /**
     * Read once from the arguments; a missing or null entry falls back to ReadTitleMenu, so the
     * unlock request always gets a position.
     */
    private val position by lazy {
        arguments?.getSerializable(POSITION) as BulkUnlockEvent.Position?
            ?: BulkUnlockEvent.Position.ReadTitleMenu
    }

    /**
     * True only inside Reader4Activity when the reading config's pageBg is 3; it is computed on
     * first use and kept for the sheet's life, so a background change while the sheet is open is
     * not picked up.
     */
    private val isDarkMode by lazy {
        activity is Reader4Activity && ReadConfigManager.getInstance().pageBg == 3
    }

    val readerViewModel by activityViewModels<ReaderViewModel>()


    companion object {
        const val BOOK_ID = "book_id"
        const val CHAPTER_ID = "chapter_id"
        const val CHAPTER_IDX = "chapter_idx"
        const val POSITION = "position"
        const val MARKETING_AB_TEST_PLAN_ID = "marketing_ab_test_plan_id"
        const val MARKETING_AB_TEST_GROUP_ID = "marketing_ab_test_group_id"
        const val MARKETING_AB_TEST_ENROLLED_TS = "marketing_ab_test_enrolled_ts"

        // A null chapterIdx is stored as 1, so the tip text and unlockedChapters get a number; the
        // other nullable values are stored as null and read back as null.
        fun createArguments(
            position: BulkUnlockEvent.Position,
            bookId: String,
            chapterId: String?,
            chapterIdx: Int?,
            planId: String?,
            groupId: String?,
            enrolledTs: String?
        ): Bundle = bundleOf(
            BOOK_ID to bookId,
            CHAPTER_ID to chapterId,
            CHAPTER_IDX to (chapterIdx ?: 1),
            POSITION to position,
            MARKETING_AB_TEST_PLAN_ID to planId,
            MARKETING_AB_TEST_GROUP_ID to groupId,
            MARKETING_AB_TEST_ENROLLED_TS to enrolledTs
        )

        /** The sheet's dark-mode flag (its lazy), for the PackUnlockSupplier that hands it out. */
        @JvmStatic
        fun provideLazyValue(fragment: PackUnlockBottomSheetFragment): Any = fragment.isDarkMode

        /** The sheet's entry position, ReadTitleMenu when none was given (its lazy). */
        @JvmStatic
        fun provideLazyFallback(fragment: PackUnlockBottomSheetFragment): Any = fragment.position
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun initializeViews() {
        super.initializeViews()
        // The adapter is built over viewModel.skuList, and later updates reach the screen through
        // notifyDataSetChanged in the minimumCount collector rather than through a new list.
        adapter = PackListAdapter(viewModel.skuList)
            .apply {
                addDelegate(
                    PackUnlockAdapterDelegate(
                        viewModel,
                        isDarkMode
                    )
                )
            }
        binding.rcvPackUnlock.adapter = adapter
        binding.rcvPackUnlock.layoutManager = LinearLayoutManager(requireContext())
        // A tap casts the item to UnlockBatchSku and makes it the selection; the selectedSku
        // collector then updates the button.
        adapter.itemClickListener = object : ItemCallback {
            override fun onItemClick(position: Int, item: Any?) {
                viewModel.selectPackItem(item as UnlockBatchSku)
            }

            override fun onItemSelected(item: Any?) {}
        }

        binding.ivClose.setOnClickListener(PackUnlockClickListener(this, 1))

        binding.tvTitle.setTextColor(
            if (ReadConfigManager.getInstance().pageBg == 3 && isDarkMode) Color.WHITE
            else
                requireContext().getColor(R.color.text_color_15)
        )

        binding.llUnlock.setOnClickListener(PackUnlockClickListener(this, 0))

        // Each flow gets its own collector so one cannot block the others.
        lifecycleScope.launch(Dispatchers.Main) {
            // The collectors run only while the view is at least STARTED and are launched again
            // each time it returns to that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.loadState.collect { loading ->
                        if (loading == 1) {
                            showFragmentProgressDialog()
                        } else {
                            hideFragmentProgressDialog()
                        }
                    }
                }

                launch {
                    viewModel.minimumCount.collect { count ->
                        if (count == null) {
                            binding.llLoading.isVisible = true
                            binding.clContent.isVisible = false
                            binding.llError.isVisible = false
                            binding.tvError.text = requireContext().getString(R.string.books_did_not_return)
                        } else {
                            binding.llLoading.isVisible = false
                            binding.clContent.isVisible = true
                            binding.llError.isVisible = false
                            adapter.notifyDataSetChanged()
                        }
                    }
                }

                launch {
                    viewModel.errorMessage
                        .collect { error ->
                            binding.llError.isVisible = true
                            binding.clContent.isVisible = false
                            binding.llLoading.isVisible = false
                            binding.tvError.text = error.toString()
                        }
                }

                launch {
                    viewModel.selectedSku
                        .collect { skuDetail ->
                            if (skuDetail == null) return@collect
                            // The button reads unlock or recharge-and-unlock depending on whether
                            // the balance covers the selected pack; a null selection, as set in
                            // onDestroyView, is skipped.
                            val canAfford = viewModel.canAffordSelectedSku()
                            binding.tvUnlock.text =
                                resources.getString(if (canAfford) R.string.book_unlock else R.string.recharge_and_unlock)
                            binding.tvInsufficient.isVisible = !canAfford
                        }
                }

                launch {
                    viewModel.unlockResult.collect { state ->
                        if (state == null) return@collect
                        // A finished unlock closes the sheet only when it is hosted by
                        // Reader4Activity; anywhere else it stays open.
                        if (this@PackUnlockBottomSheetFragment.activity !is Reader4Activity)
                            return@collect
                        // The reader shows the chapters just unlocked.
                        readerViewModel.reloadCurrentChapter()
                        readerViewModel.getChapterList()
                        dismiss()
                    }
                }

                launch {
                    viewModel.unlockedChapters.collect { data ->
                        if (data == null) return@collect
                        // Shows the value held in unlockedChapters in the tip; null, as after
                        // onDestroyView, leaves the text unchanged.
                        binding.tvTip.text =
                            resources.getString(R.string.unlock_now_and_read_on, data.toString())
                    }
                }
            }
        }
    }

    fun onCloseClick() {
        dismiss()
    }

    fun onUnlockClick() {
        // Affordability picks the branch: a sufficient balance starts the unlock, and otherwise
        // the store sheet opens.
        if (viewModel.canAffordSelectedSku()) {
            // Only shown here; the loadState collector or onDestroyView hides it.
            showFragmentProgressDialog()
            // Missing book or chapter ids are sent as empty strings, while absent marketing ids
            // stay null.
            val bookId = arguments?.getString(BOOK_ID).orEmpty()
            val chapId = arguments?.getString(CHAPTER_ID).orEmpty()
            val marketingPlan = arguments?.getString(MARKETING_AB_TEST_PLAN_ID)
            val marketingGroupId = arguments?.getString(MARKETING_AB_TEST_GROUP_ID)
            val marketingEnrolledTs = arguments?.getString(MARKETING_AB_TEST_ENROLLED_TS)
            viewModel.unlockBatchChapters(
                chapId,
                bookId,
                position,
                marketingPlan,
                marketingGroupId,
                marketingEnrolledTs
            )
        } else {
            // The store sheet is created through the fragment factory, with no arguments, and
            // shown as a child of this sheet.
            childFragmentManager.fragmentFactory
                .instantiate(requireContext().classLoader, StoreBottomSheetFragment::class.java.name)
                .apply {
                    arguments = null
                }
                .let {
                    (it as StoreBottomSheetFragment).show(
                        childFragmentManager,
                        StoreBottomSheetFragment::class.java.name
                    )
                }

        }
    }

    private fun initUserData() {
        val userInfo = UserInfoManager.getInstance().getUserInfo()
        // Builds the balance line from coin and bonus, in a text colour chosen by isDarkMode;
        // without user info both values print as null.
        binding.tvBalances.text = f_2.r(
            getString(R.string.balance_UI) + ": %s " + getString(R.string.coins) + " + %s " + getString(R.string.bonus),
            1f,
            true,
            Color.parseColor(if (isDarkMode) "#c9c9c9" else "#333333"),
            userInfo?.coin.toString(),
            userInfo?.bonus.toString()
        )
        // Refresh the unlock button only once the SKU is known.
        if (viewModel.selectedSku.value != null) {
            val canAfford = viewModel.canAffordSelectedSku()
            binding.tvUnlock.text =
                resources.getString(if (canAfford) R.string.book_unlock else R.string.recharge_and_unlock)
            binding.tvInsufficient.isVisible = !canAfford
        }
    }

    override fun initializeData() {
        super.initializeData()
        val bookId = arguments?.getString(BOOK_ID)
        val chapId = arguments?.getString(CHAPTER_ID)
        // Null only when there are no arguments, and 0 when the key is absent; createArguments
        // always sets it.
        val chapterIdx = arguments?.getInt(CHAPTER_IDX)
        viewModel.unlockedChapters.value = chapterIdx

        // Without a book id nothing loads, the balance is not shown and the panes keep their
        // layout defaults.
        if (!bookId.isNullOrEmpty()) {
            binding.tvTip.text = resources.getString(R.string.unlock_now_and_read_on, chapterIdx?.toString())
            initUserData()
            // Observed with the fragment as owner, so the balance and button refresh on every user
            // info change until the fragment is destroyed.
            UserInfoManager.getInstance().userInfoBeanData
                .observe(this) { initUserData() }
            // Shown before initData starts; the loadState collector hides it once the state is no
            // longer 1.
            showFragmentProgressDialog()
            viewModel.initData(chapId, bookId)
        }
    }

    /**
     * Reads adapter, so it must run after initializeViews has set it; the list height depends on
     * the item count at the moment it runs.
     */
    fun initDialogStyle() {
        // On every release except API 30 the dim rises to 0.3 here, after onStart has set it to 0.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.R) {
            dialog?.window?.setDimAmount(0.3f)
        }
        // Returns early when the dialog or its design_bottom_sheet container is not present.
        val view = dialog?.findViewById<View>(R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(view)
        // Opens the sheet fully expanded rather than at its collapsed height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        val itemWidth = App.instance.screenWidth - DensityUtils.dpToPx(30f).toInt()
        // Row height is itemWidth scaled by 92/343 plus 12dp; with a 1080px screen and dpToPx(30f)
        // giving 90, itemWidth is 990, 990*92/343 truncates to 265, and adding 36 for 12dp gives
        // 301.
        val height = itemWidth * 92 / 343 + DensityUtils.dpToPx(12f).toInt()
        // At most four rows count, plus 10dp: six packs give 4*301+30 = 1234, which is kept unless
        // it exceeds 65% of the screen height, such as 1521 on a 2340px screen.
        val recyclerHeight = minOf(adapter.itemCount, 4) * height + DensityUtils.dpToPx(10f)
            .toInt()
        val maxHeight = (App.instance.screenHeight * 6.5 / 10).toInt()
        binding.rcvPackUnlock.layoutParams.height =
            minOf(recyclerHeight, maxHeight)
        binding.rcvPackUnlock.requestLayout()

        // The top corners are rounded to 20dp and the bottom ones stay square; the colour follows
        // the reader theme in dark mode and the WIGHT theme otherwise.
        view.withBackground {
            color(
                requireContext().getColor(
                    if (isDarkMode) ReadThemeEnum.getReadTheme().backgroundColor else ReadThemeEnum.WIGHT.backgroundColor
                )
            )
            radius(
                DensityUtils.dpToPx(20f).toFloat(),
                DensityUtils.dpToPx(20f).toFloat(),
                0f,
                0f
            )
        }
        view.requestLayout()
        binding.clContent.setPadding(
            DensityUtils.dpToPx(15f).toInt(),
            0,
            DensityUtils.dpToPx(15f).toInt(),
            0
        )
        binding.clContent.post(PackUnlockRunnable(this, 0))
    }

    fun onViewPosted() {
        binding.clContent.requestLayout()
    }

    override fun onDestroyView() {
        hideFragmentProgressDialog()
        // These flows live in the activity-scoped view model, so they are reset here so that a
        // later sheet does not start with this one's load state, selection or tip value.
        viewModel.loadState.value = null
        viewModel.selectedSku.value = null
        viewModel.minimumCount.value = 8
        viewModel.unlockedChapters.value = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The sheet's size and rounded background are applied once the dialog's views are laid out.
        view?.post(PackUnlockRunnable(this, 1))
        // Except on API 30 the window starts with no dim; initDialogStyle sets the dim again when
        // the sheet is styled.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.R) {
            dialog?.window?.setDimAmount(0f)
        }
    }
}
