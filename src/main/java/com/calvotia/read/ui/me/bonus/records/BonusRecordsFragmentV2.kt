/*
 * Shows the user's bonus records: a title bar with close and info icons, the total bonus, two tabs
 * linked to a ViewPager2, and two bottom buttons. The first start asks the activity-scoped view
 * model for records, and onReLoading repeats that request. While the view is at least STARTED,
 * each recordsState emission replaces itemsCache. onViewReady must assign tabTitles before
 * attaching the tab mediator, because the tab callback reads it. onDestroyView dismisses the
 * dialog, detaches the mediator and clears the cache.
 */
package com.calvotia.read.ui.me.bonus.records

import android.graphics.Color
import android.os.Bundle
import android.support.v4.media.session.a_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.calvotia.common.view.CustomKDialog
import com.calvotia.common.view.LayoutConfig
import com.calvotia.read.R
import com.calvotia.read.databinding.BonusRecordsTabItemBinding
import com.calvotia.read.databinding.DialogBonusRecordInfoBinding
import com.calvotia.read.databinding.FragmentBonusRecordsBinding
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.ui.common.widget.TitleBar
import kotlinx.coroutines.launch
import app.util.DensityUtils
import logging.Logger2
/**
 * 奖励记录页面 v2
 */
class BonusRecordsFragmentV2 : BonusRecordsHiltFragment<FragmentBonusRecordsBinding>() {

    /**
     * Scoped to the host activity, so the records state outlives this fragment's view and can be
     * shared with other fragments in that activity.
     */
    private val viewModel: BonusRecordsViewModel by activityViewModels()
    /**
     * Holds the latest record list only; each emission clears it and refills it, and nulls are
     * allowed.
     */
    private val itemsCache = mutableListOf<Any?>()

    // Tab 懒加载
    private val lazyTabViews = lazy {
        // Reading this lazy before onViewReady assigns tabTitles throws
        // UninitializedPropertyAccessException. With two titles, index 0 shows its divider and
        // index 1 hides it.
        tabTitles.mapIndexed { index, title ->
            BonusRecordsTabItemBinding.inflate(layoutInflater).apply {
                tvTitle.text = title
                viewDivider.isVisible = index != tabTitles.size - 1
            }.root
        }
    }

    private val lazyTabIcons = lazy {
        // One drawable per tab, the same selector for both.
        listOf(R.drawable.selector_bonus_records_tab, R.drawable.selector_bonus_records_tab)
    }
    // Tab 数据，使用延迟初始化
    internal lateinit var tabTitles: List<String>
    val tabViews = arrayListOf<TextView>()

    // 连接 Tab 和 ViewPager2
    private var tabLayoutMediator: TabLayoutMediator? = null

    var dialog: CustomKDialog<DialogBonusRecordInfoBinding>? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentBonusRecordsBinding.inflate(inflater, container, false)

    override fun onFirstStart() {
        // Runs once on first start; onReLoading calls this again with the same arguments.
        viewModel.getUserBonusRecordList(1, 1, 20, false, true)
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        with(binding) {
            //标题栏
            titleBar.applyConfig(
                TitleBar.Config(
                    backIcon = TitleBar.IconConfig(
                        R.drawable.biz_topbar_closebtn_black_default_svg,
                        true,
                        ActionClickListener(this@BonusRecordsFragmentV2, 0)
                    ),
                    rightIcon = TitleBar.IconConfig(
                        R.drawable.ic_bonus_info,
                        true,
                        ActionClickListener(this@BonusRecordsFragmentV2, 1)
                    ),
                )
            )

            // 设置奖励信息
            val userInfo = UserInfoManager.getInstance().getUserInfo()
            // With no stored user info, the total keeps whatever text the layout gives it.
            if (userInfo != null) {
                tvTotalBonusNum.text = userInfo.bonus.toString()
            }

            a_2.a0(flTabLayoutContainer) { builder ->
                builder.solidColor(Color.WHITE)
                builder.cornerRadius = DensityUtils.dpToPx(20f)
            }
            // Only the corner radius is set here, so this button keeps its existing fill.
            a_2.a0(tvGetMoreBonus) { builder ->
                builder.cornerRadius = DensityUtils.dpToPx(20f)
            }
            // Sets the bottom padding to the system-bar inset so the bottom menu clears the
            // navigation bar, and keeps the other three paddings unchanged.
            ViewCompat.setOnApplyWindowInsetsListener(frlBottomMenu) { v, insets ->
                v.setPadding(
                    v.paddingLeft,
                    v.paddingTop,
                    v.paddingRight,
                    insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                )
                // Returning the insets unconsumed lets other views still receive them.
                insets
            }
            //底部
            tvGetMoreBonus.setOnClickListener(ActionClickListener(this@BonusRecordsFragmentV2, 2))
            // Each ActionClickListener gets its own code: 0 and 1 for the title-bar icons, 2 and 3
            // for the bottom buttons.
            tvUse.setOnClickListener(ActionClickListener(this@BonusRecordsFragmentV2, 3))

            // 初始化 Tab
            tabTitles =
                listOf(getString(R.string.bonus_records_tab_get), getString(R.string.bonus_records_tab_used))

            // 设置 ViewPager2 Adapter
            // 使用 getChildFragmentManager() 和 Fragment 的 lifecycle
            viewPager.adapter = BonusRecordsPagerAdapter(
                fragment = this@BonusRecordsFragmentV2,
                fragmentManager = childFragmentManager,
                lifecycle = lifecycle
            )

            val inflater = LayoutInflater.from(requireContext())
            // The callback runs for each tab when attached and inflates a fresh tab view;
            // lazyTabViews is not used here.
            tabLayoutMediator = TabLayoutMediator(
                tabLayout,
                viewPager
            ) { tab, position ->
                // 设置自定义 Tab 标签视图
                tab.customView = inflater.inflate(
                    R.layout.bonus_records_tab_item,
                    tabLayout,
                    false
                ).apply {
                    // The !! throws if bonus_records_tab_item lacks either id.
                    findViewById<TextView>(R.id.tvTitle)!!.text = tabTitles[position]
                    val viewDivider=findViewById<View>(R.id.viewDivider)!!
                    // Same divider rule as the lazy tab views: the last tab has no divider.
                    viewDivider.isVisible=position != tabTitles.size - 1
                }
            }

            // 连接 Tab 和 ViewPager2
            tabLayoutMediator?.attach()

            // 观察 ViewModel 数据
            observeViewModel()
        }
    }

    override fun onDestroyView() {
        // 解除对话框监听并关闭对话框
        dialog?.setOnDismissListener(null)
        dialog?.dismiss()
        dialog = null
        // Detaching drops the mediator's links to this view's tab layout and pager; onViewReady
        // creates a new one.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        itemsCache.clear()
        // The superclass is called last, after this fragment's own view references are released.
        super.onDestroyView()
    }
    override fun onReLoading() {
        onFirstStart()
    }
    /**
     * 观察 ViewModel 数据变化
     */
    private fun observeViewModel() {
        Logger2.debug("BonusRecordsFragmentV2", "observeViewModel")
        // Using the view lifecycle scope cancels collection when the view is destroyed.
        // repeatOnLifecycle restarts it on each return to STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.recordsState.collect { records ->
                    itemsCache.clear()
                    // A null state or a null list leaves the cache empty.
                    itemsCache.addAll(records?.records.orEmpty())
                }
            }
        }
    }

    companion object

}
