/*
 * Binds one episode cell: number, lock icon, play marker, rounded background and tap handler. The
 * selected episode comes from selectedEpisodeProvider and is read again on each bind, so moving
 * the selection only needs the rows rebound. Taps go to onEpisodeClick through the root's own
 * listener, because isItemClickable is false.
 */
package com.calvotia.read.ui.drama

import android.graphics.Color
import android.support.v4.media.session.a_2
import android.view.View
import androidx.core.view.isVisible
import com.calvotia.read.R
import com.calvotia.read.databinding.ItemShortDramaEpisodeBinding
import com.calvotia.read.ui.dialog.BackgroundStyler2
import app.util.DensityUtils
import background.BackgroundBuilder
import ui.click.ItemDelegate
import ui.click.ItemHolder

class EpisodeDelegate(private val selectedEpisodeProvider: () -> Int, val onEpisodeClick: (EpisodeItem) -> Unit) :
    ItemDelegate {

    override fun getLayoutRes(): Int = R.layout.item_short_drama_episode

    override fun matches(item: Any?): Boolean = true

    override fun bindItem(holder: ItemHolder, item: Any?, position: Int) {
        // A null item leaves the row untouched.
        val episode = item as EpisodeItem? ?: return
        bind(holder.itemView, episode)
    }

    private fun bind(view: View, episode: EpisodeItem) {
        val episodeNumber = episode.episodeIndex
        val binding = ItemShortDramaEpisodeBinding.bind(view)
        // Selection is matched by number: if the provider returns 3, only the row with
        // episodeIndex 3 gets the play marker and the selected color.
        val selected = episodeNumber == selectedEpisodeProvider()
        binding.run {
            tvEpisodeNumber.text = episodeNumber.toString()
            ivEpisodeLock.isVisible = episode.locked
            viewEpisodePlayStatus.isVisible = selected
            // The listener is replaced on each bind, so a recycled row reports the episode it now
            // shows.
            root.setOnClickListener { onEpisodeClick(episode) }
        }

        val backgroundColor = if (selected) SELECTED_COLOR else UNSELECTED_COLOR
        a_2.a0(binding.clEpisodeRoot) { builder: BackgroundBuilder ->
            builder.solidColor(backgroundColor)
            builder.cornerRadius = DensityUtils.dp(4.0f).toFloat()
        }
        a_2.a0(binding.ivEpisodeLock, BackgroundStyler2(5))
        binding.tvEpisodeNumber.setTextColor(Color.WHITE)
    }

    override fun isItemClickable(): Boolean = false

    companion object {
        val SELECTED_COLOR = Color.rgb(163, 39, 133)
        val UNSELECTED_COLOR = Color.rgb(112, 112, 112)
        val HIGHLIGHT_COLOR = Color.rgb(245, 31, 169)
    }
}
