/*
 * Handles a tap on one episode-range tab in the episode selection dialog. It selects that range by
 * index, scrolls the dialog to it, and then logs the dialog's drama id together with the range
 * bounds.
 */
package com.calvotia.read.ui.drama;

import android.view.View;

public final class EpisodeRangeClickListener implements View.OnClickListener {
    public final ShortDramaEpisodeSelectionDialogFragment episodeDialog;
    /**
     * The index drives both dialog calls, while range is read only for the start and end shown in
     * the log line.
     */
    public final int rangeIndex;
    public final EpisodeRange range;

    public EpisodeRangeClickListener(ShortDramaEpisodeSelectionDialogFragment episodeDialog, int i, EpisodeRange range) {
        this.episodeDialog = episodeDialog;
        this.rangeIndex = i;
        this.range = range;
    }

    @Override
    public final void onClick(View view) {
        ShortDramaEpisodeSelectionDialogFragment.Companion companion = ShortDramaEpisodeSelectionDialogFragment.Companion;
        ShortDramaEpisodeSelectionDialogFragment episodeDialog = this.episodeDialog;
        int i = this.rangeIndex;
        // Selection and scrolling both use the same index, and selection comes first.
        episodeDialog.selectEpisodeRange(i);
        episodeDialog.scrollToRange(i);
        DebugLog debugLog = DebugLog.INSTANCE;
        String str = episodeDialog.getDramaId();
        EpisodeRange episodeRange = this.range;
        int rangeStart = episodeRange.start;
        int rangeEnd = episodeRange.end;
        // The logged text ends with, for example, ", range=1-30" for a range whose start is 1 and
        // end is 30.
        StringBuilder sb = new StringBuilder("短剧选集切换分段：dramaId=");
        sb.append(str);
        sb.append(", range=");
        sb.append(rangeStart);
        sb.append('-');
        sb.append(rangeEnd);
        debugLog.getClass();
        DebugLog.logDebug(sb.toString());
    }
}
