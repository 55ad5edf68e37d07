package com.calvotia.read.ui.drama

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.calvotia.common.view.BaseBottomDialogFragment
import com.calvotia.common.view.DialogWindowConfig
import com.calvotia.read.databinding.DialogShortDramaEpisodeSelectionBinding
import com.calvotia.read.ui.dialog.BackgroundStyler2
import kotlinx.coroutines.launch

/**
 * Episode picker of the feed: the drama's episodes in ranges of 30, the playing one marked and the
 * locked ones badged. A tap returns the episode number as the "short_drama_episode_selection"
 * result.
 */
class ShortDramaEpisodeSelectionDialogFragment : BaseBottomDialogFragment<DialogShortDramaEpisodeSelectionBinding>() {

    private val feedViewModel: ShortDramaFeedViewModel by activityViewModels()
    private val episodeList = ArrayList<EpisodeItem>()
    var dramaId = ""
    var selectedEpisode = 0
    var episodes: List<EpisodeItem> = emptyList()
    var episodeRanges: List<EpisodeRange> = emptyList()
    var selectedRangeIndex = 0
    val episodeAdapter = EpisodeAdapter(::onEpisodeClick, episodeList)

    override val dialogConfig = DialogWindowConfig(widthPercent = 1f, gravity = Gravity.BOTTOM, dimAmount = 0.2f)

    override val windowNavigationBarColor: Int get() = DARK_BACKGROUND_COLOR

    override fun shouldSkipCollapsedState() = true

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogShortDramaEpisodeSelectionBinding.inflate(inflater, container, false)

    override fun onViewInit(savedInstanceState: Bundle?) {
        val args = requireArguments()
        dramaId = args.getString("arg_id").orEmpty()
        val locked = args.getIntArray("arg_locked_episodes")?.toSet().orEmpty()
        val numbers = args.getIntArray("arg_episode_numbers") ?: IntArray(0)
        android.support.v4.media.session.a_2.a0(binding.clContent, BackgroundStyler2(3))
        android.support.v4.media.session.a_2.a0(binding.viewDragHandle, BackgroundStyler2(4))
        binding.rvEpisodes.layoutManager = GridLayoutManager(requireContext(), 6)
        binding.rvEpisodes.adapter = episodeAdapter
        binding.rvEpisodes.addOnScrollListener(EpisodeScrollListener(this))
        val collector = StateCollector(this, 0)
        viewLifecycleOwner.lifecycleScope.launch {
            // The arguments show at once; the feed's own state then keeps the picker in step.
            collector.emit(
                EpisodeSelectionState(
                    args.getInt("arg_current_episode"),
                    dramaId,
                    ArrayList(numbers.map { EpisodeItem(it, it in locked) })
                )
            )
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                feedViewModel.selectionState.collect(collector)
            }
        }
    }

    fun renderEpisodeRanges() {
        binding.llEpisodeRanges.removeAllViews()
        episodeRanges.forEachIndexed { index, range ->
            binding.llEpisodeRanges.addView(TextView(requireContext()).apply {
                text = "${range.start}-${range.end}"
                setTextColor(if (index == selectedRangeIndex) Color.WHITE else LIGHT_TEXT_COLOR)
                setPadding(24, 12, 24, 12)
                setOnClickListener(EpisodeRangeClickListener(this@ShortDramaEpisodeSelectionDialogFragment, index, range))
            })
        }
    }

    fun updateEpisodeAdapter() {
        episodeList.clear()
        episodeList.addAll(episodes)
        episodeAdapter.selectedIndex = selectedEpisode
        episodeAdapter.notifyDataSetChanged()
    }

    fun selectEpisodeRange(index: Int) {
        if (index !in episodeRanges.indices || index == selectedRangeIndex) return
        selectedRangeIndex = index
        renderEpisodeRanges()
    }

    fun scrollToRange(index: Int) {
        (binding.rvEpisodes.layoutManager as GridLayoutManager).scrollToPositionWithOffset(index * 30, 0)
    }

    private fun onEpisodeClick(episodeNumber: Int) {
        parentFragmentManager.setFragmentResult("short_drama_episode_selection", bundleOf("episode_number" to episodeNumber))
        dismissSafely(false)
    }

    companion object {
        val DARK_BACKGROUND_COLOR: Int = Color.parseColor("#303030")
        val LIGHT_TEXT_COLOR: Int = Color.parseColor("#D9D9D9")
    }
}
