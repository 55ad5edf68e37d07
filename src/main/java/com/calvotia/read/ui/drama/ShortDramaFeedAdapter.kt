/*
 * Adapter for a feed of short-drama episodes that tracks which episode is playing, paused,
 * resuming or being dragged, along with per-episode progress and per-drama action state, and turns
 * each change into a payload-keyed partial rebind. Changes go through payloadDispatcher as
 * episodeId and payload pairs. onBindViewHolder applies each known payload string to the bound
 * view, and any other bind falls through to the base adapter and its single delegate, which also
 * receives resolveControlState. The dispatcher is ready only between attach and detach, and
 * detaching cancels and empties it. updatePrefetchCovers limits cover preloads to the current page
 * and its neighbours.
 */
package com.calvotia.read.ui.drama

import ui.click.BaseAdapter
import ui.click.ItemHolder
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.ShortDramaCoverLoader
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.calvotia.read.R
import com.calvotia.read.databinding.ItemShortDramaFeedBinding

/**
 * Callbacks that are not stored as properties are handed only to the delegate built in init, and
 * feedItems is passed to the base adapter as its items.
 */
class ShortDramaFeedAdapter(
    val coverLoader: ShortDramaCoverLoader,
    onCollectClick: ShortDramaFeedCallback,
    onLikeClick: ShortDramaFeedCallback,
    private val onMoreClick: (ShortDramaFeedItem) -> Unit,
    private val onEpisodeClick: (ShortDramaFeedItem) -> Unit,
    onUnlockClick: ShortDramaFeedCallback,
    private val onInfoClick: (ShortDramaFeedItem) -> Unit,
    onPlaybackToggleClick: ShortDramaFeedCallback,
    onExploreMoreClick: ShortDramaFeedCallback,
    val onProgressSeek: (Any?, Any?) -> Unit,
    val onProgressDragChanged: (Any?) -> Unit,
    val feedItems: ArrayList<ShortDramaFeedItem> = ArrayList()
) : BaseAdapter<ShortDramaFeedItem>(feedItems) {
    var recyclerView: RecyclerView? = null

    var panelState = ControlPanelState()
    /**
     * Episode whose player progress updatePlaybackProgress ignores; cancelSeekDrag clears it.
     */
    var pendingSeekEpisodeId: String? = null
    /**
     * Only the item with this id gets controlState from resolveControlState and is bound as
     * playing.
     */
    var playingEpisodeId: String? = null
    var controlState: AdapterState = LoadingPage
    /**
     * Either this id or resumeEpisodeId makes an unlocked, non-playing item resolve to paused.
     */
    var pausedEpisodeId: String? = null
    var resumeEpisodeId: String? = null
    var preRenderedEpisodeId: String? = null
    val playbackProgressMap = mutableMapOf<String, ShortDramaPlayerController.PlaybackProgress>()
    /**
     * Keyed by dramaId, so one entry covers every episode of that drama.
     */
    val actionStateMap = mutableMapOf<String, ShortDramaFeedActionState>()
    /** The progress a finger is dragging to, per episode, while the drag lasts. */
    val dragProgressByEpisode = mutableMapOf<String, ShortDramaPlayerController.PlaybackProgress>()
    /**
     * Its ready flag follows attachment to the RecyclerView, as set in the attach and detach
     * overrides.
     */
    val payloadDispatcher = ChangeDispatcher(
        PagerStateSupplier(this, 0),
        DramaCallbackFunction(this, 0),
        DramaCallbackFunction(this, 1),
        ShortDramaDragHandler(this, 1)
    )
    companion object {
        private const val VIEW_TYPE_FEED = 0
    }
    init {
        addDelegate(
            ShortDramaFeedDelegate(
                coverLoader,
                PagerStateSupplier(this, 1),
                ::resolveControlState,
                DramaCallbackFunction(this, 2),
                DramaCallbackFunction(this, 3),
                DramaCallbackFunction(this, 4),
                PagerOwnerHolder(this),
                onCollectClick,
                onLikeClick,
                onMoreClick,
                onEpisodeClick,
                onUnlockClick,
                onInfoClick,
                onPlaybackToggleClick,
                onExploreMoreClick
            )
        )
    }
    /**
     * Does nothing when no seek is pending, so onProgressDragChanged(false) fires at most once per
     * pending id.
     */
    fun cancelSeekDrag() {
        val id = pendingSeekEpisodeId ?: return
        pendingSeekEpisodeId = null
        DebugLog.logDebug("进度拖动取消：episodeId=$id")
        onProgressDragChanged(false)
    }
    /**
     * The checks run in order, so a playing episode gets controlState even if locked. A locked
     * item that is not playing gets LockedPage(false) even when its id matches pausedEpisodeId.
     */
    fun resolveControlState(item: ShortDramaFeedItem): AdapterState {
        val episodeId = item.episodeId
        return when {
            episodeId == playingEpisodeId -> { controlState }
            item.locked -> { LockedPage(false) }
            episodeId == pausedEpisodeId || episodeId == resumeEpisodeId -> { ShortDramaVideoState(ShortDramaPlayerStatus.PAUSED) }
            else -> { LoadingPage }
        }
    }
    /////////////////////////流程
    // 更新单个剧集的播放进度
    fun updatePlaybackProgress(episodeId: String, progress: ShortDramaPlayerController.PlaybackProgress) {
        // Linear search by episodeId; an unknown id changes nothing.
        val index = items.indexOfFirst { it.episodeId == episodeId }
        if (index >= 0) {
            val item = items.getOrNull(index) ?: return
            if (pendingSeekEpisodeId == item.episodeId) return // 正在 seek，忽略进度更新
            // The progress is rebuilt from position and duration, and it is stored and enqueued
            // only when it differs from the stored value, so repeated identical ticks cause no
            // rebind.
            val newState2 = ShortDramaPlayerController.PlaybackProgress(progress.positionMs, progress.durationMs)
            if (playbackProgressMap[item.episodeId] != newState2) {
                playbackProgressMap[item.episodeId] = newState2 // 替换新状态 payload 刷新ui
                payloadDispatcher.enqueueChange(item.episodeId, "playback_progress_payload")
            }
        }
    }
    /**
     * A change is stored once by dramaId and then enqueued for every listed episode of that drama.
     */
    fun updateActionState(actionState: ShortDramaFeedActionState) {
        if (actionStateMap[actionState.dramaId] != actionState) {
            actionStateMap[actionState.dramaId] = actionState
            for (item in items) {
                if (item.dramaId == actionState.dramaId) {
                    payloadDispatcher.enqueueChange(item.episodeId, "action_state_payload")
                }
            }
        }
    }
    // 预加载当前及相邻剧集的封面，并取消不再需要的预加载
    @Suppress("UNCHECKED_CAST")
    fun updatePrefetchCovers(position: Int, items: List<ShortDramaFeedItem>) {
        val prefetchTargets = coverLoader.prefetchTargets as LinkedHashMap<String, Target<*>>
        val overrideOptions = coverLoader.overrideOptions as Lazy<RequestOptions>
        // Neighbours are taken in the order current, next, previous, next-but-one. For position 5
        // of 10 that gives 5, 6, 4, 7. For position 0, index −1 is dropped, leaving 0, 1, 2. An
        // out-of-range position wants nothing, so every existing preload becomes stale.
        val nearbyItems = if (position >= 0 && position < items.size) {
            listOf(position, position + 1, position - 1, position + 2).mapNotNull { items.getOrNull(it) }
        } else {
            emptyList()
        }
        // Blank URLs are never preloaded, and items sharing a URL collapse to one entry.
        val wantedUrls = nearbyItems.map { it.coverUrl }.filter { !it.isBlank() }.toSet()
        // filter builds a separate list, so the loop removes entries from the map without
        // iterating the map itself.
        val staleUrls = prefetchTargets.keys.filter { it !in wantedUrls }
        for (url in staleUrls) {
            val target = prefetchTargets.remove(url)
            if (target != null) {
                (coverLoader.requestManager as RequestManager).clear(target)
            }
        }
        for (item in nearbyItems) {
            val url = item.coverUrl
            if (!url.isBlank() && !prefetchTargets.containsKey(url)) {
                // items[position] is reached only when nearbyItems is non-empty, which means
                // position is in range. Only the current item loads at HIGH priority.
                val priority = if (item.episodeId == items[position].episodeId) Priority.HIGH else Priority.LOW
                val target = coverLoader.coverRequest(item, priority)
                    .preload(overrideOptions.value.overrideWidth, overrideOptions.value.overrideHeight)
                // Stored by URL, so later calls skip it until it falls out of the wanted set.
                prefetchTargets[url] = target
            }
        }
    }
    /////////////////////////生命
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        // The dispatcher is marked ready only after the RecyclerView reference is stored.
        payloadDispatcher.ready = true
    }
    /**
     * Several payload strings can arrive together and each is applied. A bind with no known
     * payload, including an empty list, falls through to the base full bind.
     */
    override fun onBindViewHolder(holder: ItemHolder, position: Int, payloads: MutableList<Any>) {
        val item = items.getOrNull(position) ?: return
        val episodeId = item.episodeId
        var handled = false
        val binding = ItemShortDramaFeedBinding.bind(holder.itemView)
        if (payloads.contains("control_panel_payload")) {
            ShortDramaBinder.bindPlaybackState(binding, panelState, resolveControlState(item), episodeId == playingEpisodeId)
            handled = true
        }
        if (payloads.contains("page_state_payload")) {
            ShortDramaBinder.bindPageState(binding, resolveControlState(item))
            // A page-state change also rebinds the playback controls, since those depend on the
            // same resolved state.
            ShortDramaBinder.bindPlaybackState(binding, panelState, resolveControlState(item), episodeId == playingEpisodeId)
            handled = true
        }
        if (payloads.contains("playback_progress_payload")) {
            val progress = playbackProgressMap[episodeId] ?: ShortDramaPlayerController.PlaybackProgress.EMPTY
            ShortDramaBinder.bindProgress(binding, progress)
            handled = true
        }
        if (payloads.contains("action_state_payload")) {
            // Without a stored action state, the item's own fields are mapped instead.
            val actionState = actionStateMap[item.dramaId] ?: DramaItemMapper.toUiModel(item)
            ShortDramaBinder.bindActionState(binding, actionState)
            handled = true
        }
        if (!handled) super.onBindViewHolder(holder, position, payloads)
    }
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // The dispatcher is stopped first: it is marked not ready, its drain task is cancelled,
        // and its pending changes are dropped, all before the RecyclerView reference is released.
        payloadDispatcher.ready = false
        payloadDispatcher.cancel.invoke(payloadDispatcher.drainTask)
        payloadDispatcher.scheduled = false
        payloadDispatcher.pending.clear()
        this.recyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
    }
    override fun onViewRecycled(holder: ItemHolder) {
        val binding = ItemShortDramaFeedBinding.bind(holder.itemView)
        // The loading indicator is stopped and the cover request is cleared so that a reused view
        // does not keep the old episode's state.
        binding.viewShortDramaLoading.setLoading(false)
        val coverView = binding.ivShortDramaCover
        (coverLoader.requestManager as RequestManager).clear(coverView)
        super.onViewRecycled(holder)
    }
}
