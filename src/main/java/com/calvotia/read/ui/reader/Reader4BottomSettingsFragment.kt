/*
 * Shows the reader's bottom settings panel, where the user picks font size, line spacing,
 * typeface, page background, page-turn mode, screen brightness and the auto-unlock switch. Each
 * button gets a BottomSettingsClickListener built from the fragment and an index; the companion's
 * doc comments pair each index with an onSettingsViewClickN function. Those functions write the
 * choice to ReadConfigManager and then put a fresh timestamp into userInfoFlow, chapterListFlow or
 * both on the activity-scoped ReaderViewModel. The fragment collects chapterListFlow and redraws
 * its selection highlights from ReadConfigManager. Auto-unlock goes a different way: the handler
 * calls toggleAutoUnlock, and the autoUnlockState collector saves the result and updates the
 * switch.
 */
package com.calvotia.read.ui.reader

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calvotia.read.R
import com.calvotia.read.databinding.FragmentReaderBottomSettingsBinding
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.db.ReadConfigManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hilt entry point whose generated base class is typed by the view binding and supplies the
 * binding property used here.
 */
@AndroidEntryPoint
class Reader4BottomSettingsFragment :
    Hilt_Reader4BottomSettingsFragment<FragmentReaderBottomSettingsBinding>() {

    /**
     * Scoped to the host activity, so the flows written here are the same instances that the
     * reader screen and any sibling fragments observe.
     */
    private val readerViewModel: ReaderViewModel by activityViewModels()

    // 初始化点击事件
    override fun initializeViews() {
        // The base setup runs first, so the binding is ready before the collectors and listeners
        // below use it.
        super.initializeViews()
        // Runs on Main because every collector updates views. repeatOnLifecycle cancels the
        // collectors when the fragment drops below STARTED and relaunches them when it starts
        // again. Each collect suspends for as long as its flow is active, so each one needs its
        // own child launch to run alongside the others.
        lifecycleScope.launch(Dispatchers.Main) {
            this@Reader4BottomSettingsFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // The emitted value is only a change signal and is ignored here; font, scroll
                    // mode and page background are re-read from ReadConfigManager.
                    readerViewModel.chapterListFlow.collect { chapterList ->
                        // 更新当前页面数据
                        setupFontSelected()
                        setupScrollType()
                        setupViewRes()
                    }
                }
                launch {
                    // Runs each time the view model publishes a new auto-unlock value, for example
                    // after toggleAutoUnlock. It saves the value under currentBookId and then
                    // mirrors it on the switch, so the stored flag and the UI change together.
                    readerViewModel.autoUnlockState.collect { isAutoUnlock ->
                        DataManager.getInstance().saveAutoUnlock(readerViewModel.currentBookId, isAutoUnlock)
                        binding.sawtooth.setChecked(isAutoUnlock)
                    }
                }
                launch {
                    // A null chapter passes a null novelId to isAutoUnlock.
                    readerViewModel.chapterDetailState.collect { bookInfo ->
                        // 更新当前页面解锁状态
                        setupFontSelected()
                        // Reads the saved flag back for the chapter's novel_id rather than using
                        // the flow value, so the switch shows what DataManager holds for that
                        // book.
                        binding.sawtooth.setChecked(DataManager.getInstance().isAutoUnlock(bookInfo?.novel_id))
                    }
                }
            }
        }
        // Indexes 0 to 12 cover the size, spacing, typeface, background and page-turn buttons in
        // that order. Index 13, for the switch, is attached in initAutoUnlock.
        binding.tvSizePlus.setOnClickListener(BottomSettingsClickListener(this, 0))
        binding.tvSizeReduce.setOnClickListener(BottomSettingsClickListener(this, 1))
        binding.ivSpacePlus.setOnClickListener(BottomSettingsClickListener(this, 2))
        binding.ivSpaceReduce.setOnClickListener(BottomSettingsClickListener(this, 3))
        binding.tvPoppins.setOnClickListener(BottomSettingsClickListener(this, 4))
        binding.tvSfPro.setOnClickListener(BottomSettingsClickListener(this, 5))
        binding.tvIbmPlex.setOnClickListener(BottomSettingsClickListener(this, 6))
        binding.tvBg01.setOnClickListener(BottomSettingsClickListener(this, 7))
        binding.tvBg02.setOnClickListener(BottomSettingsClickListener(this, 8))
        binding.tvBg03.setOnClickListener(BottomSettingsClickListener(this, 9))
        binding.tvScroll.setOnClickListener(BottomSettingsClickListener(this, 10))
        binding.tvFlip.setOnClickListener(BottomSettingsClickListener(this, 11))
        binding.tvSlide.setOnClickListener(BottomSettingsClickListener(this, 12))
    }

    // 初始化数据
    override fun initializeData() {
        // Draws the panel once from the saved configuration, so it is correct before any flow
        // emits. Each setup method reads ReadConfigManager directly instead of relying on flow
        // values.
        super.initializeData()
        initAutoUnlock()
        setupBrightness()
        setupFontSelected()
        setupScrollType()
        setupViewRes()
    }

    // 自动解锁
    fun initAutoUnlock() {
        // Although it is named chapterList, this holds the current chapter detail. When it is
        // null, no chapter is loaded yet and the switch keeps its layout default until the
        // chapterDetailState collector sets it.
        val chapterList = readerViewModel.chapterDetailState.value
        if (chapterList != null) {
            val autoUnlock = DataManager.getInstance().isAutoUnlock(chapterList.novel_id)
            binding.sawtooth.setChecked(autoUnlock)
        }
        // This listener is attached even when no chapter is present, so a tap always reaches the
        // view model's toggle.
        binding.sawtooth.setOnClickListener(BottomSettingsClickListener(this, 13))
    }

    private fun setupBrightness() {
        // Falls back to 100 when nothing is saved. Because brightness is later applied as
        // progress/100f, 100 gives a screenBrightness of 1.0.
        val currentProgress = ReadConfigManager.getInstance().getInt("read_brightness_key", 100);
        binding.seekBar.progress = currentProgress;
        // 设置SeekBar的进度变化监听器
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // This callback is left empty, so dragging does not change the screen. The value is
            // applied and saved only when the finger lifts, in onStopTrackingTouch.
            override fun onProgressChanged(seekBar: SeekBar?, i: Int, b: Boolean) {
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Reads the final thumb position from the bound SeekBar rather than from the
                // callback's nullable argument.
                val progress = binding.seekBar.progress

                activity?.let {
                    // The margins apply only where the content root's parent is a ConstraintLayout;
                    // under any other parent (the window's own layout) the brightness below still applies.
                    val rootView = it.window.decorView.findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)!!
                    // Progress is an Int, so this equality holds only for a progress of -1. Worked
                    // values: 0 gives 0f, which fails both conditions and takes the else branch
                    // (margin 0); 50 gives 0.5f and takes the second branch (margin 40).
                    if (progress/100f == -0.01F) {
                        val layoutParams = rootView.layoutParams as? ConstraintLayout.LayoutParams ?: return@let
                        layoutParams.bottomMargin = 0;
                        rootView.layoutParams = layoutParams
                    } else if (progress/100f > -0.01F && progress/100f > 0) {
                        val layoutParams = rootView.layoutParams as? ConstraintLayout.LayoutParams ?: return@let
                        // The margin is in pixels, as LayoutParams margins are, and it takes
                        // effect only because the params are assigned back to the view on the next
                        // line.
                        layoutParams.bottomMargin = 40;
                        rootView.layoutParams = layoutParams
                        val layoutParams2 = binding.llBottomAction.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams2.bottomMargin = 40;
                        // In this branch the brightness is set to 1f, but the assignment after
                        // this block replaces it with progress/100f. For a progress of 50, the
                        // window ends at 0.5.
                        requireActivity().window.attributes = requireActivity().window.attributes.apply {
                            screenBrightness = 1f;
                        }
                    } else {
                        val layoutParams = rootView.layoutParams as? ConstraintLayout.LayoutParams ?: return@let
                        layoutParams.bottomMargin = 0;
                        rootView.layoutParams = layoutParams
                    }
                }



                // screenBrightness on WindowManager.LayoutParams uses 0 to 1 to override
                // brightness for this window only. The attributes object is read, changed and
                // assigned back, because assigning it is what pushes the change to the window.
                requireActivity().window.attributes = requireActivity().window.attributes.apply {
                    screenBrightness = progress/100f;
                }
                // Saved under the same key that setupBrightness reads, so the next time the panel
                // opens the slider is restored to this value.
                ReadConfigManager.getInstance().putInt("read_brightness_key", progress);
            }
        })
    }

    private fun setupFontSelected() {
        // 根据当前选中的字体设置背景
        val fontType: Int = ReadConfigManager.getInstance().textFont
        // The button whose index matches textFont (0, 1 or 2) gets reader_bg_shape_selected5 and
        // the other two get reader_bg_shape_selected6. Any other value leaves all three
        // backgrounds unchanged.
        when (fontType) {
            0 -> {
                binding.tvPoppins.background = requireContext().getDrawable(R.drawable.reader_bg_shape_selected5)
                binding.tvSfPro.background = requireContext().getDrawable(R.drawable.reader_bg_shape_selected6)
                binding.tvIbmPlex.background =  requireContext().getDrawable(R.drawable.reader_bg_shape_selected6)
            }
            1 -> {
                binding.tvPoppins.background =  requireContext().getDrawable(R.drawable.reader_bg_shape_selected6)
                binding.tvSfPro.background = requireContext().getDrawable(R.drawable.reader_bg_shape_selected5)
                binding.tvIbmPlex.background =  requireContext().getDrawable(R.drawable.reader_bg_shape_selected6)
            }
            2 -> {
                binding.tvPoppins.background =  requireContext().getDrawable(R.drawable.reader_bg_shape_selected6)
                binding.tvSfPro.background = requireContext().getDrawable(R.drawable.reader_bg_shape_selected6)
                binding.tvIbmPlex.background =  requireContext().getDrawable(R.drawable.reader_bg_shape_selected5)
            }
        }
    }

    private fun setupScrollType() {
        val scrollType: Int = ReadConfigManager.getInstance().scrollWay
        // Uses the same highlighting rule as the typeface buttons, applied to scrollWay: 0 marks
        // tvScroll, 1 marks tvFlip and 2 marks tvSlide. Any other value leaves the backgrounds
        // unchanged.
        when (scrollType) {
            0 -> {
                binding.tvScroll.background = requireContext().getDrawable(R.drawable.reader_bg_shape_selected5)
                binding.tvFlip.background =  requireContext().getDrawable(R.drawable.reader_bg_shape_selected6)
                binding.tvSlide.background =  requireContext().getDrawable(R.drawable.reader_bg_shape_selected6)
            }
            1 -> {
                binding.tvScroll.background =  requireContext().getDrawable(R.drawable.reader_bg_shape_selected6)
                binding.tvFlip.background = requireContext().getDrawable(R.drawable.reader_bg_shape_selected5)
                binding.tvSlide.background =  requireContext().getDrawable(R.drawable.reader_bg_shape_selected6)
            }
            2 -> {
                binding.tvScroll.background =  requireContext().getDrawable(R.drawable.reader_bg_shape_selected6)
                binding.tvFlip.background = requireContext().getDrawable(R.drawable.reader_bg_shape_selected6)
                binding.tvSlide.background =  requireContext().getDrawable(R.drawable.reader_bg_shape_selected5)
            }
        }
    }

    private fun setupViewRes() {
        val context: Context = requireContext()
        val pageBg: Int = ReadConfigManager.getInstance().pageBg
        // Restyles the whole panel for the saved page background: panel color, background
        // swatches, slider track and icons, and the text colors of every label. Cases 0 to 2
        // highlight the matching swatch. Case 3 highlights none, and no handler in this class sets
        // it.
        when (pageBg) {
            0 -> {
                binding.clBottom.setBackgroundColor(context.getColor(R.color.reader_bg_bottom_01_color))
                binding.tvBg01.background = requireContext().getDrawable(R.drawable.reader_bg_01_selected)
                binding.tvBg02.background =  requireContext().getDrawable(R.drawable.reader_bg_02)
                binding.tvBg03.background =  requireContext().getDrawable(R.drawable.reader_bg_03)

                binding.llSeekBar.background = context.getDrawable(R.drawable.reader_bg_seek_bar_01)
                binding.ivSeekBarLeft.setImageResource(R.mipmap.ic_brightness_left_01)
                binding.ivSeekBarRight.setImageResource(R.mipmap.ic_brightness_right_01)

                binding.tvSizePlus.setTextColor(context.getColor(R.color.reader_text_all_color))
                binding.tvSizeReduce.setTextColor(context.getColor(R.color.reader_text_all_color))
                binding.tvPoppins.setTextColor(context.getColor(R.color.reader_text_all_color))
                binding.tvSfPro.setTextColor(context.getColor(R.color.reader_text_all_color))
                binding.tvIbmPlex.setTextColor(context.getColor(R.color.reader_text_all_color))

                binding.ivSpaceReduce.setImageResource(R.mipmap.ic_space_reduce_01)
                binding.ivSpacePlus.setImageResource(R.mipmap.ic_space_plus_01)

                binding.tvScroll.setTextColor(context.getColor(R.color.reader_text_all_color))
                binding.tvFlip.setTextColor(context.getColor(R.color.reader_text_all_color))
                binding.tvSlide.setTextColor(context.getColor(R.color.reader_text_all_color))

                binding.tvUnlockName.setTextColor(context.getColor(R.color.reader_text_all_color))
            }

            1 -> {
                binding.clBottom.setBackgroundColor(context.getColor(R.color.reader_bg_bottom_02_color))
                binding.tvBg01.background = requireContext().getDrawable(R.drawable.reader_bg_01)
                binding.tvBg02.background =  requireContext().getDrawable(R.drawable.reader_bg_02_selected)
                binding.tvBg03.background =  requireContext().getDrawable(R.drawable.reader_bg_03)

                binding.llSeekBar.background = context.getDrawable(R.drawable.reader_bg_seek_bar_02)
                binding.ivSeekBarLeft.setImageResource(R.mipmap.ic_brightness_left_01)
                binding.ivSeekBarRight.setImageResource(R.mipmap.ic_brightness_right_01)

                binding.tvSizePlus.setTextColor(context.getColor(R.color.reader_text_all_color))
                binding.tvSizeReduce.setTextColor(context.getColor(R.color.reader_text_all_color))
                binding.tvPoppins.setTextColor(context.getColor(R.color.reader_text_all_color))
                binding.tvSfPro.setTextColor(context.getColor(R.color.reader_text_all_color))
                binding.tvIbmPlex.setTextColor(context.getColor(R.color.reader_text_all_color))

                binding.ivSpaceReduce.setImageResource(R.mipmap.ic_space_reduce_01)
                binding.ivSpacePlus.setImageResource(R.mipmap.ic_space_plus_01)

                binding.tvScroll.setTextColor(context.getColor(R.color.reader_text_all_color))
                binding.tvFlip.setTextColor(context.getColor(R.color.reader_text_all_color))
                binding.tvSlide.setTextColor(context.getColor(R.color.reader_text_all_color))

                binding.tvUnlockName.setTextColor(context.getColor(R.color.reader_text_all_color))
            }

            2 -> {
                binding.clBottom.setBackgroundColor(context.getColor(R.color.reader_bg_bottom_03_color))
                binding.tvBg01.background = requireContext().getDrawable(R.drawable.reader_bg_01)
                binding.tvBg02.background =  requireContext().getDrawable(R.drawable.reader_bg_02)
                binding.tvBg03.background =  requireContext().getDrawable(R.drawable.reader_bg_03_selected)

                binding.llSeekBar.background = context.getDrawable(R.drawable.reader_bg_seek_bar_03)
                binding.ivSeekBarLeft.setImageResource(R.mipmap.ic_brightness_left_01)
                binding.ivSeekBarRight.setImageResource(R.mipmap.ic_brightness_right_01)

                binding.tvSizePlus.setTextColor(context.getColor(R.color.reader_text_all_color))
                binding.tvSizeReduce.setTextColor(context.getColor(R.color.reader_text_all_color))
                binding.tvPoppins.setTextColor(context.getColor(R.color.reader_text_all_color))
                binding.tvSfPro.setTextColor(context.getColor(R.color.reader_text_all_color))
                binding.tvIbmPlex.setTextColor(context.getColor(R.color.reader_text_all_color))

                binding.ivSpaceReduce.setImageResource(R.mipmap.ic_space_reduce_01)
                binding.ivSpacePlus.setImageResource(R.mipmap.ic_space_plus_01)

                binding.tvScroll.setTextColor(context.getColor(R.color.reader_text_all_color))
                binding.tvFlip.setTextColor(context.getColor(R.color.reader_text_all_color))
                binding.tvSlide.setTextColor(context.getColor(R.color.reader_text_all_color))

                binding.tvUnlockName.setTextColor(context.getColor(R.color.reader_text_all_color))
            }

            3 -> {
                // In this case the panel background uses reader_text_all_color, the color the
                // other cases use for text. The labels switch to reader_text_bottom_01_color and
                // the icons switch to their _02 variants, keeping them readable against it.
                binding.clBottom.setBackgroundColor(context.getColor(R.color.reader_text_all_color))
                binding.tvBg01.background = requireContext().getDrawable(R.drawable.reader_bg_01)
                binding.tvBg02.background =  requireContext().getDrawable(R.drawable.reader_bg_02)
                binding.tvBg03.background =  requireContext().getDrawable(R.drawable.reader_bg_03)

                binding.llSeekBar.background = context.getDrawable(R.drawable.reader_bg_seek_bar_04)
                binding.ivSeekBarLeft.setImageResource(R.mipmap.ic_brightness_left_02)
                binding.ivSeekBarRight.setImageResource(R.mipmap.ic_brightness_right_02)

                binding.tvSizePlus.setTextColor(context.getColor(R.color.reader_text_bottom_01_color))
                binding.tvSizeReduce.setTextColor(context.getColor(R.color.reader_text_bottom_01_color))
                binding.tvPoppins.setTextColor(context.getColor(R.color.reader_text_bottom_01_color))
                binding.tvSfPro.setTextColor(context.getColor(R.color.reader_text_bottom_01_color))
                binding.tvIbmPlex.setTextColor(context.getColor(R.color.reader_text_bottom_01_color))

                binding.ivSpaceReduce.setImageResource(R.mipmap.ic_space_reduce_02)
                binding.ivSpacePlus.setImageResource(R.mipmap.ic_space_plus_02)

                binding.tvScroll.setTextColor(context.getColor(R.color.reader_text_bottom_01_color))
                binding.tvFlip.setTextColor(context.getColor(R.color.reader_text_bottom_01_color))
                binding.tvSlide.setTextColor(context.getColor(R.color.reader_text_bottom_01_color))

                binding.tvUnlockName.setTextColor(context.getColor(R.color.reader_text_bottom_01_color))
            }
        }
    }



    companion object {
        /** tvSizePlus's click (BottomSettingsClickListener 0). */
        @JvmStatic
        fun onSettingsViewClick0(fragment: Reader4BottomSettingsFragment, view: View) { with(fragment) {
            // While the view model reports a request in progress, size, spacing and typeface
            // clicks are dropped. The background, page-turn and auto-unlock handlers have no such
            // check.
            if (readerViewModel.isRequesting) {
                return
            }
            // 点击了增加字号
            if (ReadConfigManager.getInstance().setTextSize(ReadConfigManager.getInstance().textSize + 5)) {
                // A new millisecond timestamp gives the flow a value that differs from the last
                // one, which is the only thing observers receive; the number itself carries no
                // meaning.
                val currentTimestamp = System.currentTimeMillis()
                readerViewModel.userInfoFlow.value = currentTimestamp
            }
        } }

        /** tvSizeReduce's click (BottomSettingsClickListener 1). */
        @JvmStatic
        fun onSettingsViewClick1(fragment: Reader4BottomSettingsFragment, view: View) { with(fragment) {
            if (readerViewModel.isRequesting) {
                return
            }
            // 点击了减小字号
            if (ReadConfigManager.getInstance().setTextSize(ReadConfigManager.getInstance().textSize - 5)) {
                val currentTimestamp = System.currentTimeMillis()
                readerViewModel.userInfoFlow.value = currentTimestamp
            }
        } }

        /** ivSpacePlus's click (BottomSettingsClickListener 2). */
        @JvmStatic
        fun onSettingsViewClick2(fragment: Reader4BottomSettingsFragment, view: View) { with(fragment) {
            if (readerViewModel.isRequesting) {
                return
            }
            // 点击了增加间距
            if (ReadConfigManager.getInstance().setRowsSpace(ReadConfigManager.getInstance().rowsSpace + 5)) {
                val currentTimestamp = System.currentTimeMillis()
                readerViewModel.userInfoFlow.value = currentTimestamp
            }
        } }

        /** ivSpaceReduce's click (BottomSettingsClickListener 3). */
        @JvmStatic
        fun onSettingsViewClick3(fragment: Reader4BottomSettingsFragment, view: View) { with(fragment) {
            if (readerViewModel.isRequesting) {
                return
            }
            // 点击了减小间距
            if (ReadConfigManager.getInstance().setRowsSpace(ReadConfigManager.getInstance().rowsSpace - 5)) {
                val currentTimestamp = System.currentTimeMillis()
                readerViewModel.userInfoFlow.value = currentTimestamp
            }
        } }

        /** tvPoppins's click (BottomSettingsClickListener 4). */
        @JvmStatic
        fun onSettingsViewClick4(fragment: Reader4BottomSettingsFragment, view: View) { with(fragment) {
            if (readerViewModel.isRequesting) {
                return
            }
            // Clicking the typeface that is already selected does nothing. A change sends both
            // signals: userInfoFlow, the one the size and spacing handlers also use, and
            // chapterListFlow, which this fragment collects to redraw the typeface highlights.
            if (ReadConfigManager.getInstance().textFont != 0) {
                ReadConfigManager.getInstance().textFont = 0
                val currentTimestamp = System.currentTimeMillis()
                readerViewModel.userInfoFlow.value = currentTimestamp
                // A second timestamp is read for chapterListFlow; it may equal the first when both
                // reads fall in the same millisecond.
                val currentTimestamp2 = System.currentTimeMillis()
                readerViewModel.chapterListFlow.value = currentTimestamp2
            }
        } }

        /** tvSfPro's click (BottomSettingsClickListener 5). */
        @JvmStatic
        fun onSettingsViewClick5(fragment: Reader4BottomSettingsFragment, view: View) { with(fragment) {
            if (readerViewModel.isRequesting) {
                return
            }
            // Same pattern as typeface 0, storing 1 and sending both signals only when the stored
            // value differs.
            if (1 != ReadConfigManager.getInstance().textFont) {
                ReadConfigManager.getInstance().textFont = 1
                val currentTimestamp = System.currentTimeMillis()
                readerViewModel.userInfoFlow.value = currentTimestamp
                val currentTimestamp2 = System.currentTimeMillis()
                readerViewModel.chapterListFlow.value = currentTimestamp2
            }
        } }

        /** tvIbmPlex's click (BottomSettingsClickListener 6). */
        @JvmStatic
        fun onSettingsViewClick6(fragment: Reader4BottomSettingsFragment, view: View) { with(fragment) {
            if (readerViewModel.isRequesting) {
                return
            }
            // Same pattern, storing typeface 2.
            if (2 != ReadConfigManager.getInstance().textFont) {
                ReadConfigManager.getInstance().textFont = 2
                val currentTimestamp = System.currentTimeMillis()
                readerViewModel.userInfoFlow.value = currentTimestamp
                val currentTimestamp2 = System.currentTimeMillis()
                readerViewModel.chapterListFlow.value = currentTimestamp2
            }
        } }

        /** tvBg01's click (BottomSettingsClickListener 7). */
        @JvmStatic
        fun onSettingsViewClick7(fragment: Reader4BottomSettingsFragment, view: View) { with(fragment) {
            // A background change sends only chapterListFlow, and the collector redraws the panel
            // through setupViewRes. Re-selecting the current background sends nothing.
            if (ReadConfigManager.getInstance().pageBg != 0) {
                ReadConfigManager.getInstance().pageBg = 0
                val currentTimestamp = System.currentTimeMillis()
                readerViewModel.chapterListFlow.value = currentTimestamp
            }
        } }

        /** tvBg02's click (BottomSettingsClickListener 8). */
        @JvmStatic
        fun onSettingsViewClick8(fragment: Reader4BottomSettingsFragment, view: View) { with(fragment) {
            // Stores background 1 and signals only when it is not already the stored value.
            if (ReadConfigManager.getInstance().pageBg != 1) {
                ReadConfigManager.getInstance().pageBg = 1
                val currentTimestamp = System.currentTimeMillis()
                readerViewModel.chapterListFlow.value = currentTimestamp
            }
        } }

        /** tvBg03's click (BottomSettingsClickListener 9). */
        @JvmStatic
        fun onSettingsViewClick9(fragment: Reader4BottomSettingsFragment, view: View) { with(fragment) {
            // Stores background 2 and signals only when it is not already the stored value.
            if (ReadConfigManager.getInstance().pageBg != 2) {
                ReadConfigManager.getInstance().pageBg = 2
                val currentTimestamp = System.currentTimeMillis()
                readerViewModel.chapterListFlow.value = currentTimestamp
            }
        } }

        /** tvScroll's click (BottomSettingsClickListener 10). */
        @JvmStatic
        fun onSettingsViewClick10(fragment: Reader4BottomSettingsFragment, view: View) { with(fragment) {
            // Page-turn mode is written through setScrollWay. The signal is chapterListFlow, which
            // leads the collector to redraw the highlights through setupScrollType.
            if (ReadConfigManager.getInstance().scrollWay != 0) {
                ReadConfigManager.getInstance().setScrollWay(0)
                val currentTimestamp = System.currentTimeMillis()
                readerViewModel.chapterListFlow.value = currentTimestamp
            }
        } }

        /** tvFlip's click (BottomSettingsClickListener 11). */
        @JvmStatic
        fun onSettingsViewClick11(fragment: Reader4BottomSettingsFragment, view: View) { with(fragment) {
            // Stores mode 1 and signals only when it differs from the current mode.
            if (1 != ReadConfigManager.getInstance().scrollWay) {
                ReadConfigManager.getInstance().setScrollWay(1)
                val currentTimestamp = System.currentTimeMillis()
                readerViewModel.chapterListFlow.value = currentTimestamp
            }
        } }

        /** tvSlide's click (BottomSettingsClickListener 12). */
        @JvmStatic
        fun onSettingsViewClick12(fragment: Reader4BottomSettingsFragment, view: View) { with(fragment) {
            // Stores mode 2 and signals only when it differs from the current mode.
            if (2 != ReadConfigManager.getInstance().scrollWay) {
                ReadConfigManager.getInstance().setScrollWay(2)
                val currentTimestamp = System.currentTimeMillis()
                readerViewModel.chapterListFlow.value = currentTimestamp
            }
        } }

        /** sawtooth's click (BottomSettingsClickListener 13). */
        @JvmStatic
        fun onSettingsViewClick13(fragment: Reader4BottomSettingsFragment, view: View) { with(fragment) {
            // The switch is not changed here. The new state comes back through the autoUnlockState
            // collector, which saves it and sets the switch.
            readerViewModel.toggleAutoUnlock()
        } }
    }
}
