/*
 * Runnable that either resizes a chapter-end item's touch area or finishes setting up the end
 * fragment. The kind given at construction picks the action, and the target object's type must
 * match that kind.
 */
package com.calvotia.read.ui.reader;

import android.view.ViewGroup;

import com.calvotia.read.databinding.AdapterReader4ItemChapterEndBinding;
import com.calvotia.read.model.db.ReadConfigManager;

/**
 * Sizes the chapter-end toucher area, or sets up the end fragment, depending on kind.
 */
public final class ChapterEndLayoutUpdater implements Runnable {
    
    public final int kind;
    public final Object target;
    
    public ChapterEndLayoutUpdater(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 expects the chapter-end item binding as its target.
            case 0:
                AdapterReader4ItemChapterEndBinding binding = (AdapterReader4ItemChapterEndBinding) target;
                // With scroll way 0 the toucher spans the background block plus the content, e.g.
                // 200 + 1500 = 1700 px; otherwise it matches the root height.
                if (ReadConfigManager.getInstance().getScrollWay() == 0) {
                    ViewGroup.LayoutParams params = binding.ildToucher.readerToucher.getLayoutParams();
                    int contentHeight = binding.rctContent.getHeight();
                    int topHeight = binding.llBg.getHeight();
                    params.height = topHeight + contentHeight;
                } else {
                    ViewGroup.LayoutParams params = binding.ildToucher.readerToucher.getLayoutParams();
                    int rootHeight = binding.getRoot().getHeight();
                    params.height = rootHeight;
                }
                break;
            // Any kind other than 0 expects a ReaderEndFragment, and view setup runs before the
            // book list setup.
            default:
                ReaderEndFragment fragment = (ReaderEndFragment) target;
                fragment.setupView();
                fragment.setupBookList();
                break;
        }
    }
}
