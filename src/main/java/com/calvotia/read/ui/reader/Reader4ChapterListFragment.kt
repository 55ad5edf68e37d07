package com.calvotia.read.ui.reader

import adapter.ChapterListAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import background.BackgroundBuilder
import com.calvotia.read.ui.common.widget.withBackground
import com.calvotia.common.view.setTextColorRes
import com.calvotia.common.view.setThrottledClickListener
import com.calvotia.read.R
import com.calvotia.read.databinding.FragmentReaderChapterListBinding
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.track.KikiChannelManager
import com.calvotia.read.track.event.BulkUnlockEvent
import com.calvotia.read.ui.activity.BookDetailsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class Reader4ChapterListFragment :
    Hilt_Reader4ChapterListFragment<FragmentReaderChapterListBinding>() {

    private val readerViewModel: ReaderViewModel by activityViewModels()
    private val bookChapterListAdapter = ChapterListAdapter(ArrayList())

    /**
     * A query parameter on the intent's data URI wins over an extra with the same name. Returns
     * null when neither holds it.
     */
    private fun getReaderStringPayload(name: String): String? {
        activity?.intent?.data?.let { uri ->
            uri.getQueryParameter(name)?.let { return it }
        }
        return activity?.intent?.extras?.getString(name)
    }

    override fun initializeData() {
        super.initializeData()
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
        // Only refreshes the unlock bar once book details exist, since visibility depends on them.
        UserInfoManager.getInstance().userInfoBeanData.observe(this) { userInfoBean ->
            readerViewModel.bookDetailsFlow.value?.let {
                initUnlockPatchVis()
            }
        }
        bookChapterListAdapter.onItemClick = { position, item ->
            if (readerViewModel.chapterDetailsFlow.value?.id != item.id || readerViewModel.chapterTextFlow.value is ChapterTextPagedState.Failed) {
                readerViewModel.chapterDetailsFlow.value = null
                readerViewModel.chapterTextFlow.value = null
                readerViewModel.loadChapterContent(position, null)
            }
            bookChapterListAdapter.setChapterId2Position(position, item)
            EventBus.getDefault().post(ChapterListRefreshEvent())
        }
        binding.clUnlockPatch.setOnClickListener {
            // The current time differs from the previous write, so every click sets a new value.
            readerViewModel.errorFlow.value = System.currentTimeMillis()
            // The channel is set before the dialog opens, so the bulk-unlock event is tagged with
            // this source.
            KikiChannelManager.channel = "chapterpage_chapter_bulkunlock"
            readerViewModel.showUnlockBatchDialog(BulkUnlockEvent.Position.ReadChapterListMenu)
        }
        lifecycleScope.launch(Dispatchers.Main) {
            // The collectors run only while STARTED and are relaunched on each start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    readerViewModel.bookDetailsFlow.collect { value: BookDetailsBean? ->
                        if (value == null) return@collect
                        bookChapterListAdapter.bookDetails = value
                        initUnlockPatchVis()
                    }
                }
                launch {
                    readerViewModel.chapterTextFlow.collect { data: ChapterTextPagedState<List<ChapterTextPagedBean>>? ->
                        if (data == null) return@collect
                        // True when more chapter text can still be fetched or a load has failed.
                        // That covers a finished load holding fewer items than total (3 of 10
                        // gives true), a failed first load (not loaded, errordata set), or a
                        // finished load whose first item flags a next-episode error.
                        bookChapterListAdapter.chapterTextStatus =
                            data.loaded && !data.isLoading && data.data?.let { value ->
                                value.size < data.total.toInt()
                            } == true ||
                                    (!data.loaded && data.errordata != null) || data.loaded && !data.isLoading && data.data?.firstOrNull()?.isHaveNextEpisodeError == true
                        // Loading means nothing has loaded yet, or a load is still in progress.
                        bookChapterListAdapter.isChapterLoading =
                            !data.loaded || data.loaded && data.isLoading
                    }
                }
                launch {
                    // Reads the flow's current value rather than the emitted one. A null chapter
                    // or id becomes 0.
                    readerViewModel.chapterDetailsFlow.collect { data: ChapterDetailsBean? ->
                        bookChapterListAdapter.currentChapterId =
                            readerViewModel.chapterDetailsFlow.value?.id?.toInt() ?: 0
                    }
                }
                launch {
                    readerViewModel.chapterListFlow.collect { data: List<ChapterListBeanX> ->
                        bookChapterListAdapter.chapterList = data
                        // Each emission replaces the adapter's list and reports all data.size rows
                        // as inserted from position 0.
                        bookChapterListAdapter.notifyItemRangeInserted(0, data.size)
                        // Finds the row of the chapter now open. When there is none (-1), no event
                        // is posted.
                        data.indexOfFirst { chapterListBeanX ->
                            chapterListBeanX.currentId == readerViewModel.chapterDetailsFlow.value?.id?.toInt()
                        }.let { position ->
                            if (position != -1) {
                                EventBus.getDefault().post(ChapterListRefreshEvent2(position))
                            }
                        }
                    }
                }
                launch {
                    readerViewModel.bookInfoFlow.collect { data: BookInfoBean? ->
                        if (data != null) {
                            binding.tvBookName.text = data.bookName
                        }
                    }
                }
            }
        }
    }

    private fun openBookDetailsFromChapterList() {
        // Does nothing until book details have loaded.
        val value = readerViewModel.bookDetailsFlow.value ?: return
        readerViewModel.errorFlow.value = System.currentTimeMillis()
        BookDetailsActivity.launchWithOrigin(
            requireContext(),
            value.id,
            null,
            getReaderStringPayload("position") ?: "",
            value.alias_id,
            getReaderStringPayload("origin_novel_id") ?: "0"
        )
    }

    private fun initUnlockPatchVis() {
        readerViewModel.bookDetailsFlow.value?.let {
            // The bulk-unlock bar shows only when the book enables batch unlock (1) and the user
            // has no read pass.
            binding.clUnlockPatch.visibility =
                if ((it.isBatchUnlockEnabled == 1) && !UserInfoManager.getInstance().hasReadPass()) View.VISIBLE else View.GONE
        }
    }

    private fun setupViewRes() {
        val context = requireContext()
        // Page background modes 0 to 3 each set colours. Any other value leaves the layout
        // defaults.
        when (ReadConfigManager.getInstance().getPageBg()) {
            0 -> {
                binding.clLeft.setBackgroundColor(context.getColor(R.color.Read_Bg_Normal))
                binding.tvBookName.setTextColorRes(R.color.Read_Title_Normal)
                bookChapterListAdapter.textColor =
                    context.getColor(R.color.Read_Title_Normal)
                // Redraws every row so the new textColor applies.
                bookChapterListAdapter.notifyDataSetChanged()
                binding.clUnlockPatch.withBackground {
                    this.applyPinkTintFirst()
                }
            }

            1 -> {
                binding.clLeft.setBackgroundColor(context.getColor(R.color.Read_Bg_EyeCare))
                binding.tvBookName.setTextColorRes(R.color.Read_Title_Normal)
                bookChapterListAdapter.textColor =
                    context.getColor(R.color.Read_Title_Normal)
                bookChapterListAdapter.notifyDataSetChanged()
                binding.clUnlockPatch.withBackground {
                    this.applyPinkTintSecond()
                }
            }

            2 -> {
                binding.clLeft.setBackgroundColor(context.getColor(R.color.Read_Bg_Sleep))
                binding.tvBookName.setTextColorRes(R.color.Read_Title_Normal)
                bookChapterListAdapter.textColor =
                    context.getColor(R.color.Read_Title_Normal)
                bookChapterListAdapter.notifyDataSetChanged()
                binding.clUnlockPatch.withBackground {
                    this.applyPinkTintThird()
                }
            }

            3 -> {
                // This mode uses the title colour as the panel background, with dark title and
                // chapter text.
                binding.clLeft.setBackgroundColor(context.getColor(R.color.Read_Title_Normal))
                binding.tvBookName.setTextColorRes(R.color.Read_Title_Dark)
                bookChapterListAdapter.textColor =
                    context.getColor(R.color.Read_ChapterTitle_Dark)
                bookChapterListAdapter.notifyDataSetChanged()
                binding.clUnlockPatch.withBackground {
                    this.applyLightPinkTint()
                }
            }
        }
    }

    private fun BackgroundBuilder.applyPinkTintFirst() {
        this.solidColor(Color.parseColor("#1AFE12A4"))
    }

    private fun BackgroundBuilder.applyPinkTintSecond() {
        this.solidColor(Color.parseColor("#1AFE12A4"))
    }

    private fun BackgroundBuilder.applyPinkTintThird() {
        this.solidColor(Color.parseColor("#1AFE12A4"))
    }

    private fun BackgroundBuilder.applyLightPinkTint() {
        this.solidColor(Color.parseColor("#45FFB1E1"))
    }
}
