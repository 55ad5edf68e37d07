/*
 * On chapter selection, sets the experimental preview's watch-ads title from the unlock manager's
 * button text, with suffix replaced. The manager is reached through the adapter's onItemClick
 * supplier, so a missing supplier or manager leaves the default text.
 */
package com.calvotia.read.ui.reader;

import android.widget.TextView;

import com.calvotia.read.databinding.AdapterReader4ItemPreviewExperimentBinding;
import com.calvotia.read.model.entity.ChapterDetailsBean;

/**
 * 实验版 Preview 章节选择回调：更新 tvWatchAdsTitle 的文案
 */
public final class PreviewExperimentTitleBinder implements ChapterSelectListener {
    public final AdapterReader4ItemPreviewExperimentBinding binding;
    public final ReaderAdapter holder;
    public final String defaultText;
    public final String suffix;

    public PreviewExperimentTitleBinder(AdapterReader4ItemPreviewExperimentBinding binding, ReaderAdapter holder, String defaultText, String suffix) {
        this.binding = binding;
        this.holder = holder;
        this.defaultText = defaultText;
        this.suffix = suffix;
    }

    @Override
    public final void onChapterSelected(ChapterDetailsBean selectedChapter) {
        // Any exception, such as a null suffix in replace, is swallowed and the title keeps its
        // previous text.
        try {
            TextView titleView = binding.tvWatchAdsTitle;
            kotlin.jvm.functions.Function0<ChapterUnlockManager> onItemClick = holder.getOnItemClick();
            String safeTitle = null;
            if (onItemClick != null) {
                ChapterUnlockManager adManager = onItemClick.invoke();
                if (adManager != null) {
                    safeTitle = adManager.getAdButtonText(selectedChapter);
                }
            }
            // Null or empty text becomes defaultText. Otherwise every occurrence of suffix is
            // replaced with defaultText: "Watch X" with suffix "X" and default "now" gives "Watch
            // now". An empty suffix would insert defaultText between every character.
            if (safeTitle == null || safeTitle.length() == 0) {
                safeTitle = defaultText;
            } else {
                safeTitle = safeTitle.replace(suffix, defaultText);
            }
            titleView.setText(safeTitle);
        } catch (Exception e) {
            // ignore
        }
    }
}
