/*
 * Shows the user's bonus total and a two-tab pager of bonus records, labelled valid and invalid,
 * with a title bar, an info dialog and two buttons that post a home-tab event and close the
 * activity. initializeViews builds the header and backgrounds, then initViewPager links a
 * ViewPager2 to a TabLayout through TabLayoutMediator, and observeViewModel collects the
 * activity-scoped view model's events while the view is started. Each tab gets its own custom
 * TextView, kept in textViews so changeTab can restyle them. initializeData requests the first
 * page of valid records, and onReLoading repeats that request. onDestroy dismisses any open info
 * dialog and detaches the mediator.
 */
package com.calvotia.read.ui.me.bonus.records

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.tabs.TabLayoutMediator
import com.calvotia.common.view.CustomKDialog
import com.calvotia.read.R
import com.calvotia.read.databinding.DialogBonusRecordInfoBinding
import com.calvotia.read.databinding.FragmentBonusRecordsBinding
import com.calvotia.read.model.HomeTab
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.event.ChangeTabEvent
import com.calvotia.read.utils.WindowInsetsUtils
import dagger.hilt.android.AndroidEntryPoint
import events.EventDispatcher
import extensions.getStatusBarHeight
import com.calvotia.read.ui.common.widget.withBackground
import androidx.core.content.res.ResourcesCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import titlebar.applyRightTopImageNoDebounce
import titlebar.initStatusBar
import titlebar.initTopImage
import titlebar.initTopTv
import app.util.DensityUtils
import utils.Logger

@AndroidEntryPoint
class BonusRecordsFragment : BaseLoadingFragment<FragmentBonusRecordsBinding>() {
    /**
     * Kept so onDestroy can detach it; stays null until initViewPager runs.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Holds the one info dialog that may be showing, so a new one can replace it and onDestroy can
     * dismiss it.
     */
    private var infoDialog: CustomKDialog<*>? = null
    /**
     * Assigned in initViewPager before the mediator attaches; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var titles: List<String>
    /**
     * Scoped to the host activity, so the same instance is shared with other fragments in that
     * activity.
     */
    private val recordsViewModel: BonusRecordsViewModel by activityViewModels()

    /**
     * 所有tab的所有tabText list
     */
    private val textViews = mutableListOf<TextView>()

    /**
     * Created on first read through requireContext, so that read must happen while the fragment is
     * attached; first is the colour and second the typeface.
     */
    private val selectTextInfo by lazy {
        Pair(
            requireContext().getColor(R.color.color_FE12A4),
            ResourcesCompat.getFont(requireContext(), R.font.montserrat_bold)
        )
    }

    private val unSelectTextInfo by lazy {
        Pair(
            requireContext().getColor(R.color.color_A8B0B7),
            ResourcesCompat.getFont(requireContext(), R.font.montserrat_medium)
        )
    }

    companion object {
        const val TAG = "BonusRecordsFragment"
        const val BONUS_VALID = 1
        const val BONUS_INVALID = 0
    }

    /**
     * Gives the selected style only to the view whose index equals position and the unselected
     * style to every other view. For example, with two tabs and position 1, tab 0 turns grey and
     * medium while tab 1 turns pink and bold. A position outside the list leaves every tab
     * unselected.
     */
    fun changeTab(position: Int) {
        textViews.forEachIndexed { index, textView ->
            val info = when (index) {
                position -> selectTextInfo
                else -> unSelectTextInfo
            }
            textView.setTextColor(info.first)
            textView.typeface = info.second
        }
    }

    override fun getLoadSirContentLayoutId(): Int {
        return R.id.content_layout
    }

    private fun initViewPager() {
        // Must be set before attach below, because the tab callback reads titles.
        titles = listOf(getString(R.string.valid_tab), getString(R.string.invalid_tab))
        val viewPager2 = binding.viewPager
        val adapter = BonusRecordsPagerAdapter(this, childFragmentManager, lifecycle)
        viewPager2.adapter = adapter

        val inflater = LayoutInflater.from(requireContext())
        // The callback runs once for each position when the mediator fills the tabs, and each run
        // appends a new view to textViews.
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            val textView = inflater.inflate(R.layout.layout_tab_view, null) as TextView
            // Positions past the titles get a 1-based fallback label, so position 2 shows "Tab 3".
            if (position < titles.size) {
                textView.text = titles[position]
            } else {
                // 处理索引越界的情况
                textView.text = "Tab ${position + 1}" // 默认文本
            }
            tab?.setCustomView(textView)
            textViews.add(textView)
        }
        binding.viewPager.registerOnPageChangeCallback(BonusRecordsPageChangeCallback(this))

        // Attaching fills the TabLayout from the adapter and invokes the callback above for each
        // page.
        tabLayoutMediator?.attach()
    }

    override fun needLoader() = true

    override fun onReLoading() {
        super.onReLoading()
        initializeData()
    }

    override fun initializeData() {
        super.initializeData()
        // Always asks for BONUS_VALID with the fixed values 20, 1 and false; the view model
        // defines what these arguments mean.
        recordsViewModel.loadBonusRecords(
            BONUS_VALID,
            20,
            1,
            false
        )
    }

    override fun initializeViews() {
        super.initializeViews()
        binding.root.initStatusBar(getStatusBarHeight(resources))
        binding.root.initTopTv(getString(R.string.bonus_title))
        binding.root.initTopImage(R.mipmap.ic_back) {
            activity?.finish()
        }
        binding.root.applyRightTopImageNoDebounce(R.mipmap.ic_bonus_info) {
            showBonusRecordInfoDialog()
        }
        // When no user info is cached, the total keeps whatever text the layout gives it.
        val bonusInfo = UserInfoManager.getInstance().getUserInfo()
        bonusInfo?.let {
            binding.tvTotalBonusNum.text = it.bonus.toString()
        }
        binding.flTabLayoutContainer.withBackground {
            // -1 is 0xFFFFFFFF, opaque white, which fades to light grey from top to bottom, with
            // only the top two corners rounded by 20dp.
            startColor = -1
            endColor = Color.parseColor("#F3F4F5")
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            cornerRadii(
                topLeft = DensityUtils.dp2px(20f),
                topRight = DensityUtils.dp2px(20f),
                bottomRight = 0f,
                bottomLeft = 0f
            )
        }
        binding.tvGetMoreBonus.withBackground {
            cornerRadius = DensityUtils.dp2px(25f)
            solidColor(Color.parseColor("#FE12A4"))
        }
        // Pads the bottom menu by the bottom system inset so it sits above the navigation bar, and
        // passes the insets on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.frlBottomMenu) { _, insets ->
            binding.frlBottomMenu.setPadding(0, 0, 0, WindowInsetsUtils.getBottomInset(insets))
            insets
        }

        // Posts the tab change first and then finishes this activity, so the home screen can show
        // the Rewards tab.
        binding.tvGetMoreBonus.setOnClickListener {
            EventDispatcher.getDefault().post(ChangeTabEvent(HomeTab.Rewards))
            activity?.finish()
        }
        binding.tvUse.setOnClickListener {
            EventDispatcher.getDefault().post(ChangeTabEvent(HomeTab.Library))
            activity?.finish()
        }
        initViewPager()
        observeViewModel()
    }

    private fun observeViewModel() {
        Logger.d(TAG, "observeViewModel")
        viewLifecycleOwner.lifecycleScope.launch {
            // Repeat the coroutine block every time the lifecycle is in the START state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collect repeatedly on every START event and cancel on STOP.
                recordsViewModel.uiEvent.collect { }
            }
        }
    }

    /**
     * Runs on the fragment's lifecycleScope rather than the view's and returns the launched Job.
     */
    private fun showBonusRecordInfoDialog(): Job = lifecycleScope.launch(Dispatchers.Main) {
        val customDialog = object : CustomKDialog<DialogBonusRecordInfoBinding>(
            requireContext(),
            0.8f,
            0.0f,
            Gravity.CENTER
        ) {
            override fun initializeViews() {
                super.initializeViews()
                binding.root.withBackground {
                    solidColor(Color.WHITE)
                    cornerRadius = DensityUtils.dp2px(12f)
                }
                binding.titleBgView.withBackground {
                    startColor = Color.parseColor("#33fe12a4")
                    endColor = Color.WHITE
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM
                    cornerRadii(
                        topLeft = DensityUtils.dp2px(12f),
                        topRight = DensityUtils.dp2px(12f),
                        bottomRight = 0f,
                        bottomLeft = 0f
                    )
                }
                binding.tvOk.setOnClickListener {
                    dismiss()
                }
            }
        }
        // Not cancelable, so only the OK button closes it.
        customDialog.setCancelable(false)
        // Dismisses any earlier dialog before keeping the new one, so repeated taps leave a single
        // dialog showing.
        infoDialog?.dismiss()
        infoDialog = customDialog
        customDialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        infoDialog?.dismiss()
        infoDialog = null
        tabLayoutMediator?.let {
            // The check skips detach when the mediator was never attached.
            if (it.isAttached) {
                it.detach()
            }
        }
    }
}
