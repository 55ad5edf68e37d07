/*
 * Draws the reader's bottom menu and keeps it in step with the reading screen through the
 * activity-scoped ReaderViewModel. Taps change shared state: they flip the settings request, swap
 * the page background between modes 3 and 0, open the chapter list or send an add-to-shelf
 * request. The view model's chapterListFlow carries timestamps as a refresh signal, and collectors
 * re-theme the menu and restyle the collect row whenever it or the book details change. Setup runs
 * theming, then collect state, then back-press registration, so the first frame matches the stored
 * page background before any flow emits.
 */
package com.calvotia.read.ui.reader

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calvotia.common.view.showFragmentProgressDialog
import com.calvotia.read.R
import com.calvotia.read.databinding.FragmentReaderBottomMenuBinding
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.ui.reader.retain.Reader4RetainBottomFragment
import dagger.hilt.android.AndroidEntryPoint
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 阅读器底部菜单 Fragment
 * 功能：目录、阅读模式、设置、加入书架
 */
@AndroidEntryPoint
class Reader4BottomMenuFragment : Hilt_Reader4BottomMenuFragment<FragmentReaderBottomMenuBinding>() {

    /**
     * Scoped to the host activity, so this fragment reads and writes the same flows as the
     * activity and its other fragments.
     */
    internal val readerViewModel: ReaderViewModel by activityViewModels()

    var isInvokeFinish = false

    /**
     * If book details have not loaded yet, initCollection does nothing and the collect row keeps
     * its layout look until the collectors restyle it.
     */
    override fun initializeData() {
        super.initializeData()
        setupViewRes()
        initCollection()
        initBackPressHandler()
    }

    override fun initializeViews() {
        super.initializeViews()

        // Flips the settings-panel request instead of setting it, so a second tap undoes the first.
        binding.ivSettings.setOnClickListener {
            val current = readerViewModel.unlockingState.value
            readerViewModel.unlockingState.value = !current
        }

        // Any mode other than 3 goes to 3, and 3 always goes to 0, so yellow (1) and green (2) are
        // not restored: for example 1 becomes 3, then 0.
        binding.ivModel.setOnClickListener {
            // 在背景模式 3 与 0 之间切换
            ReadConfigManager.getInstance().pageBg =
                if (ReadConfigManager.getInstance().pageBg == 3)
                    0
                else
                    3
            // 写入时间戳，通知订阅方刷新
            readerViewModel.chapterListFlow.value = System.currentTimeMillis()
        }

        // The host must be Reader4Activity for this cast to succeed.
        binding.ivChapter.setOnClickListener {
            (activity as Reader4Activity).openChapterListMenu()
        }

        // Taps before the book details arrive are ignored; otherwise the dialog is shown before
        // the request so it covers the call to the view model.
        binding.llCollect.setOnClickListener {
            val bookDetails = readerViewModel.bookDetailsState.value
            if (bookDetails != null) {
                showFragmentProgressDialog()
                val map = HashMap<String, String>()
                map["novel_id"] = bookDetails.id
                map["alias_id"] = bookDetails.alias_id
                readerViewModel.addBookShelves(map)
            }
        }

        // 收集 ReaderViewModel 状态流
        lifecycleScope.launch(Dispatchers.Main) {
            // Both collectors start each time the fragment reaches STARTED and are cancelled when
            // it drops below, so views are only touched while visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Non-positive values are skipped, so the menu only reacts once a real
                    // timestamp has been written, for example by the mode button.
                    readerViewModel.chapterListFlow.collect { timestamp ->
                        if (timestamp > 0) {
                            setupViewRes()
                            // Collected state is read as a snapshot here rather than observed, so
                            // it only takes effect on the next refresh signal.
                            val collected = readerViewModel.collectedFlow.value
                            val bookDetails = readerViewModel.bookDetailsState.value
                            if (bookDetails != null) {
                                binding.ivIconStatus.setImageResource(
                                    if (collected) R.mipmap.reading_added_ico
                                    else R.mipmap.read_add_ico
                                )
                                binding.tvStatus.setTextColor(
                                    requireContext().getColor(
                                        if (collected) R.color.color_FF5D5D5D
                                        else R.color.Reader4BottomMenuFragment
                                    )
                                )
                            }
                        }
                    }
                }
                launch {
                    // Only the collected case changes views here; the not-collected look comes
                    // from initCollection or from the refresh signal above.
                    readerViewModel.bookDetailsState.collect { book ->
                        if (book != null) {
                            if (readerViewModel.collectedFlow.value) {
                                binding.ivIconStatus.setImageResource(R.mipmap.reading_added_ico)
                                binding.tvStatus.setTextColor(
                                    requireContext().getColor(R.color.color_FF5D5D5D)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the book's own isIs_collected flag rather than collectedFlow, and makes the row
     * unclickable once collected so the add request cannot be sent again from it.
     */
    internal fun initCollection() {
        val bookDetails = readerViewModel.bookDetailsState.value
        if (bookDetails != null) {
            if (bookDetails.isIs_collected) {
                binding.llCollect.isClickable = false
                binding.ivIconStatus.setImageResource(R.mipmap.reading_added_ico)
                binding.tvStatus.setTextColor(requireContext().getColor(R.color.color_FF5D5D5D))
            } else {
                binding.llCollect.isClickable = true
                binding.ivIconStatus.setImageResource(R.mipmap.read_add_ico)
                binding.tvStatus.setTextColor(
                    requireContext().getColor(R.color.Reader4BottomMenuFragment)
                )
            }
        }
    }

    // 按阅读背景模式（0～3）设置菜单配色与图标
    internal fun setupViewRes() {
        val ctx = requireContext()
        // Values outside 0 to 3 match no branch and leave the menu as it was.
        when (ReadConfigManager.getInstance().pageBg) {
            0 -> {
                binding.clBottomMenu.setBackgroundColor(ctx.getColor(R.color.color_ffefefef))
                binding.llCollect.background = ctx.getDrawable(R.drawable.read_bottom_bg_bg)
                binding.ivChapter.setImageResource(R.mipmap.chapter_b_ico)
                binding.ivSettings.setImageResource(R.mipmap.setting_b_ico)
                binding.ivModel.setImageResource(R.mipmap.day_ico)
            }
            1 -> {
                binding.clBottomMenu.setBackgroundColor(ctx.getColor(R.color.reader_menu_bg_yellow))
                binding.llCollect.background = ctx.getDrawable(R.drawable.read_bottom_bg_bg_y)
                binding.ivChapter.setImageResource(R.mipmap.chapter_b_ico)
                binding.ivSettings.setImageResource(R.mipmap.setting_b_ico)
                binding.ivModel.setImageResource(R.mipmap.day_ico)
            }
            2 -> {
                binding.clBottomMenu.setBackgroundColor(ctx.getColor(R.color.reader_menu_bg_green))
                binding.llCollect.background = ctx.getDrawable(R.drawable.read_bottom_bg_bg_g)
                binding.ivChapter.setImageResource(R.mipmap.chapter_b_ico)
                binding.ivSettings.setImageResource(R.mipmap.setting_b_ico)
                binding.ivModel.setImageResource(R.mipmap.day_ico)
            }
            // Dark mode is the only branch that switches to the white icon set and shows night_ico
            // on the mode button, so the button's icon tells the user which mode is active.
            3 -> {
                binding.clBottomMenu.setBackgroundColor(ctx.getColor(R.color.reader_menu_bg_dark))
                binding.llCollect.background = ctx.getDrawable(R.drawable.read_bottom_bg_bg_b)
                binding.ivChapter.setImageResource(R.mipmap.chapter_bw_ico)
                binding.ivSettings.setImageResource(R.mipmap.setting_bw_ico)
                binding.ivModel.setImageResource(R.mipmap.night_ico)
            }
        }
    }

    /**
     * 注册系统返回键处理。
     */
    private fun initBackPressHandler() {
        // Without a host activity no back callback is registered. The callback is tied to this
        // fragment's lifecycle.
        val activity: AppCompatActivity = activity as AppCompatActivity? ?: return
        // Passing this fragment as the lifecycle owner makes the callback active only while the
        // fragment is started and removes it when the fragment is destroyed.
        activity.onBackPressedDispatcher.addCallback(this, ReaderBackPressCallback(this, activity))
    }

    /**
     * A tap on the continue-reading notification closes the exit-retain sheet if it is open.
     */
    fun dismissRetainDialogForContinueNotification() {
        (childFragmentManager.findFragmentByTag(Reader4RetainBottomFragment::class.java.name) as? Reader4RetainBottomFragment)
            ?.dismissAllowingStateLoss()
    }
}
