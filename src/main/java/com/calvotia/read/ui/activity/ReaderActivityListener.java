package com.calvotia.read.ui.activity;

import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.ui.reader.ReaderListener;

/** The Reader3 screen as its page view and menu controller call it: the chapter and page turned to show in its title bar. */
public final class ReaderActivityListener implements ReaderListener {
    public final Reader3Activity activity;

    public ReaderActivityListener(Reader3Activity activity) {
        this.activity = activity;
    }

    public void onChapterChanged(ChapterDetailsBean chapter, int pageIndex) {
        if (chapter != null && activity.tvTitle != null) {
            activity.tvTitle.setText(chapter.getTitle());
        }
    }

    public void onPageChanged() {
        activity.readView.updatePageIndicator();
    }
}
