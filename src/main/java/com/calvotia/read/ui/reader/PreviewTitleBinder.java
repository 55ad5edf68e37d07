/*
 * Normal-preview title binder: on chapter selection it gets the button text from the unlock
 * manager, reached through the adapter's onItemClick supplier, and shows it.
 */
package com.calvotia.read.ui.reader;

import android.widget.TextView;

import com.calvotia.read.databinding.AdapterReader4ItemPreviewBinding;
import com.calvotia.read.model.entity.ChapterDetailsBean;

/**
 * 普通 Preview 章节选择回调：更新 tvWatchAdsTitle 的文案
 */
public final class PreviewTitleBinder implements ChapterSelectListener {
    public final AdapterReader4ItemPreviewBinding binding;
    public final ReaderAdapter holder;

    public PreviewTitleBinder(AdapterReader4ItemPreviewBinding binding, ReaderAdapter holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public final void onChapterSelected(ChapterDetailsBean selectedChapter) {
        // Exceptions from the supplier or the manager are swallowed, and the old title stays.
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
            // There is no fallback text here. A missing supplier, manager or text sets null, which
            // TextView shows as empty.
            titleView.setText(safeTitle);
        } catch (Exception e) {
            // ignore
        }
    }
}
