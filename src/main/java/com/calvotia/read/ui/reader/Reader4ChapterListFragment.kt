/*
 * Shows the reader's chapter list in a drawer, driven by the activity-scoped ReaderViewModel. Four
 * flows are collected while the fragment is STARTED, and they feed the adapter and header with the
 * book details, unlock status, open chapter and chapter list. Tapping a chapter asks the view
 * model to load it, tapping the header opens book details, and tapping the unlock patch opens the
 * batch-unlock dialog. The patch's visibility depends on both the book details and the user's read
 * pass, so it is rechecked whenever either one changes. setupViewRes picks the colours from the
 * saved page background.
 */
package com.calvotia.read.ui.reader

import com.calvotia.read.model.entity.UserInfoBean
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvotia.read.ui.common.widget.GradientDrawableBuilder
import com.calvotia.read.ui.common.widget.withBackground
import com.calvotia.common.view.setTextColorRes
import com.calvotia.common.view.setThrottledClickListener
import com.calvotia.read.R
import com.calvotia.read.databinding.FragmentReaderChapterListBinding
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.model.entity.ChapterDetailsBean
import com.calvotia.read.model.event.BookChapterListBean
import com.calvotia.read.ui.adapter.BookChapterAdapter
import com.calvotia.common.view.adapter.ItemListener
import com.calvotia.read.track.KikiChannelManager
import com.calvotia.read.track.event.BulkUnlockEvent
import com.calvotia.read.ui.activity.BookDetailsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Reader4ChapterListFragment :
    Hilt_Reader4ChapterListFragment<FragmentReaderChapterListBinding>() {

    /**
     * Scoped to the activity, so the reader pages and this list share one view-model state.
     */
    internal val readerViewModel: ReaderViewModel by activityViewModels()
    /**
     * Starts empty and is filled only through setPageAttrUpdate, from chapterListState.
     */
    internal val bookChapterListAdapter = BookChapterAdapter(ArrayList(), null)

    /**
     * Looks in the launching intent's data URI query first, then in its extras, so a query value
     * wins when both hold the key. For a URI with ?position=3 it returns "3". It returns null with
     * no activity or when neither source holds the key.
     */
    private fun getReaderStringPayload(name: String): String? {
        activity?.intent?.data?.let { uri ->
            uri.getQueryParameter(name)?.let { return it }
        }
        return activity?.intent?.extras?.getString(name)
    }

    override fun initializeData() {
        super.initializeData()
        // Applies the colours that match the saved page background before the view is used.
        setupViewRes()
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun initializeViews() {
        super.initializeViews()
        binding.rvChapter.apply {
            adapter = bookChapterListAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        binding.clBookHeader.setThrottledClickListener {
            openBookDetailsFromChapterList()
        }
        // New user info can change the read pass that initUnlockPatchVis checks. The observer is
        // tied to this fragment's lifecycle.
        UserInfoManager.getInstance().userInfoBeanData.observe(this, FunctionObserverWrapper(ChapterListFunction(this, 1)))
        // A tap opens that chapter from its first page and closes the drawer.
        bookChapterListAdapter.setItemListener(object : ItemListener<BookChapterListBean> {
            override fun onItemClick(itemView: View, item: BookChapterListBean, position: Int) {
                // Nothing reloads when the tapped chapter is already open, but the drawer still
                // closes.
                if (readerViewModel.chapterDetailState.value?.id != item.id) {
                    readerViewModel.pageMode = 0
                    readerViewModel.loadChapterDetail(chapterId = item.id, bookId = item.novel_id)
                }
                (parentFragment as? ReaderContainerFragment)?.binding?.drawerLayout?.closeDrawers()
            }

            override fun onItemLongClick(itemView: View, item: BookChapterListBean, position: Int) = false
        })
        binding.clUnlockPatch.setOnClickListener(ReaderClickListener(this, 3))
        lifecycleScope.launch(Dispatchers.Main) {
            // The collectors are cancelled on STOPPED and restarted on STARTED, so binding writes
            // happen only while the view is visible. Each flow gets its own launch so that one
            // never waits on another.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    readerViewModel.bookDetailsState.collect { value: BookDetailsBean? ->
                        if (value == null) return@collect
                        // A null value is skipped, so the header keeps its last title until real
                        // details arrive.
                        bookChapterListAdapter.setBookDetailsBean(value)
                        binding.tvBookName.text = value.title
                        // The patch depends on the book's batch-unlock flag, so it is rechecked
                        // each time details arrive.
                        initUnlockPatchVis()
                    }
                }
                launch {
                    readerViewModel.unlockStatusState.collect { status ->
                        bookChapterListAdapter.setChars(status)
                        // The whole list is redrawn because a status change can affect any row.
                        bookChapterListAdapter.notifyDataSetChanged()
                    }
                }
                launch {
                    // The chapter now open is highlighted.
                    readerViewModel.chapterDetailState.collect { data: ChapterDetailsBean? ->
                        bookChapterListAdapter.selectPosition = data?.idx ?: -1
                        bookChapterListAdapter.notifyDataSetChanged()
                    }
                }
                launch {
                    readerViewModel.chapterListState.collect { setPageAttrUpdate(it) }
                }
            }
        }
    }

    /**
     * Shows the book's chapters; each call replaces the list.
     */
    fun setPageAttrUpdate(data: List<BookChapterListBean>) {
        bookChapterListAdapter.updateDatas(data)
    }

    private fun openBookDetailsFromChapterList() {
        // Does nothing until book details have loaded.
        val value = readerViewModel.bookDetailsState.value ?: return
        BookDetailsActivity.startBookDetailsWithOrigin(
            requireContext(),
            value.id,
            null,
            getReaderStringPayload("position") ?: "",
            value.alias_id,
            getReaderStringPayload("origin_novel_id") ?: "0"
        )
    }

    internal fun initUnlockPatchVis() {
        readerViewModel.bookDetailsState.value?.let {
            // Visible only when isBatchUnlockEnabled is exactly 1 and the user has no read pass;
            // any other flag value hides it. While the details are null, the current visibility
            // stays as it is.
            binding.clUnlockPatch.visibility =
                if ((it.isBatchUnlockEnabled == 1) && !UserInfoManager.getInstance().isReadPass) View.VISIBLE else View.GONE
        }
    }

    internal fun setupViewRes() {
        val context = requireContext()
        // Each of the values 0 to 3 sets the panel background, title colour and row grey, then
        // redraws the rows. Any other value leaves the layout's own colours. Value 3 pairs a
        // Read_Title_Normal panel with dark title and chapter colours.
        when (ReadConfigManager.getInstance().getPageBg()) {
            0 -> {
                binding.clLeft.setBackgroundColor(context.getColor(R.color.Read_Bg_Normal))
                binding.tvBookName.setTextColorRes(R.color.Read_Title_Normal)
                bookChapterListAdapter.setGrayColor(context.getColor(R.color.Read_Title_Normal))
                bookChapterListAdapter.notifyDataSetChanged()
                binding.clUnlockPatch.withBackground {
                    this.applyPinkTintFirst()
                }
            }

            1 -> {
                binding.clLeft.setBackgroundColor(context.getColor(R.color.Read_Bg_EyeCare))
                binding.tvBookName.setTextColorRes(R.color.Read_Title_Normal)
                bookChapterListAdapter.setGrayColor(context.getColor(R.color.Read_Title_Normal))
                bookChapterListAdapter.notifyDataSetChanged()
                binding.clUnlockPatch.withBackground {
                    this.applyPinkTintSecond()
                }
            }

            2 -> {
                binding.clLeft.setBackgroundColor(context.getColor(R.color.Read_Bg_Sleep))
                binding.tvBookName.setTextColorRes(R.color.Read_Title_Normal)
                bookChapterListAdapter.setGrayColor(context.getColor(R.color.Read_Title_Normal))
                bookChapterListAdapter.notifyDataSetChanged()
                binding.clUnlockPatch.withBackground {
                    this.applyPinkTintThird()
                }
            }

            3 -> {
                binding.clLeft.setBackgroundColor(context.getColor(R.color.Read_Title_Normal))
                binding.tvBookName.setTextColorRes(R.color.Read_Title_Dark)
                bookChapterListAdapter.setGrayColor(context.getColor(R.color.Read_ChapterTitle_Dark))
                bookChapterListAdapter.notifyDataSetChanged()
                binding.clUnlockPatch.withBackground {
                    this.applyLightPinkTint()
                }
            }
        }
    }

    private fun GradientDrawableBuilder.applyPinkTintFirst() {
        this.color(Color.parseColor("#1AFE12A4"))
    }

    private fun GradientDrawableBuilder.applyPinkTintSecond() {
        this.color(Color.parseColor("#1AFE12A4"))
    }

    private fun GradientDrawableBuilder.applyPinkTintThird() {
        this.color(Color.parseColor("#1AFE12A4"))
    }

    private fun GradientDrawableBuilder.applyLightPinkTint() {
        this.color(Color.parseColor("#45FFB1E1"))
    }

    companion object {
        /** The unlock-all patch's click (ReaderClickListener kind 3). */
        @JvmStatic
        fun onUnlockPatchClick(fragment: Reader4ChapterListFragment, view: View) = with(fragment) {
            // Set before the dialog opens, so anything that reads KikiChannelManager.source
            // meanwhile sees this menu's value.
            KikiChannelManager.source = "chapterpage_chapter_bulkunlock"
            readerViewModel.showUnlockBatchDialog(BulkUnlockEvent.Position.ReadChapterListMenu)
        }

        /** The book header's click (ChapterListFunction kind 0). */
        @JvmStatic
        fun onBookHeaderClick(fragment: Reader4ChapterListFragment, view: View): Any {
            fragment.openBookDetailsFromChapterList()
            // Returns Unit as Any for callers that expect a result.
            return Unit
        }

        /** The user-info observer (ChapterListFunction kind 1). */
        @JvmStatic
        fun onUserInfoChanged(fragment: Reader4ChapterListFragment, userInfoBean: UserInfoBean?): Any = with(fragment) {
            // The patch is rechecked only once book details exist, since new user info may have
            // changed the read pass.
            readerViewModel.bookDetailsState.value?.let {
                initUnlockPatchVis()
            }
            Unit
        }
    }
}
