/*
 * Opens the bulk chapter unlock bottom sheet from the chapter list screen when its button is
 * clicked, after writing this entry point into the shared static source field. The sheet is
 * created through the activity's fragment factory and is given arguments built from the book
 * loaded on the chapter list activity.
 */
package com.calvotia.read.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.calvotia.read.track.KikiChannelManager;
import com.calvotia.read.track.event.BulkUnlockEvent;
import com.calvotia.read.ui.book.pack.PackUnlockBottomSheetFragment;

public final class ChapterBulkUnlockListener implements View.OnClickListener {
    public final BookChapterListActivity activity;

    public ChapterBulkUnlockListener(BookChapterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        KikiChannelManager.source = "book_details_chapterpage_chapter_bulkunlock";
        BookChapterListActivity boookChapterListActivity = activity;
        // Requires the activity's bookDetails to be loaded, because it is read below without a
        // null check.
        PackUnlockBottomSheetFragment fragment =
                (PackUnlockBottomSheetFragment) boookChapterListActivity.getSupportFragmentManager().getFragmentFactory().instantiate(
                        boookChapterListActivity.getClassLoader(),
                        PackUnlockBottomSheetFragment.class.getName()
                );
        // The position stays DetailPage even here; the two null slots and the A/B plan, group and
        // enrollment timestamp follow the same order as on the details screen.
        Bundle args = PackUnlockBottomSheetFragment.Companion.createArguments(
                BulkUnlockEvent.Position.DetailPage,
                boookChapterListActivity.bookDetails.getId(),
                null,
                null,
                boookChapterListActivity.bookDetails.getMarketing_ab_test_plan_id(),
                boookChapterListActivity.bookDetails.getMarketing_ab_test_group_id(),
                boookChapterListActivity.bookDetails.getMarketing_ab_test_enrolled_ts()
        );
        fragment.setArguments(args);
        // The class name doubles as the fragment tag.
        fragment.show(
                boookChapterListActivity.getSupportFragmentManager(),
                PackUnlockBottomSheetFragment.class.getName()
        );
    }
}
