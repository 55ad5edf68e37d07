/*
 * Deferred task that resizes the touch overlay of a chapter-end page to match its content after
 * its views have been measured.
 */
package com.calvotia.read.ui.reader;

import android.view.ViewGroup;

import com.calvotia.read.databinding.AdapterReader4ItemChapterEndBinding;
import com.calvotia.read.model.db.ReadConfigManager;

/**
 * 高度刷新管理
 */
public final class ChapterEndRunnable implements Runnable {
    public final int type;
    
    public final Object target;

    public ChapterEndRunnable(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void run() {
        // Only type 0 (a chapter-end page's binding as target) is used; the fragments' own posts are
        // inline lambdas.
        switch (type) {
            case 0: // ChapterEnd
                AdapterReader4ItemChapterEndBinding binding = (AdapterReader4ItemChapterEndBinding) target;
                // Scroll way 0 sizes the overlay to content plus background height, so 1200 + 300
                // gives 1500 px. Any other scroll way uses the root view's full height.
                if (ReadConfigManager.getInstance().getScrollWay() == 0) {
                    ViewGroup.LayoutParams lp = binding.ildToucher.readerToucher.getLayoutParams();
                    // getHeight() is 0 for views not yet laid out, so this must run after layout.
                    // Setting height on the existing params does not request a layout by itself.
                    lp.height = binding.rctContent.getHeight() + binding.llBg.getHeight();
                } else {
                    binding.ildToucher.readerToucher.getLayoutParams().height = binding.getRoot().getHeight();
                }
                break;
        }
    }
}
