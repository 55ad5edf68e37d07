/*
 * Routes clicks on the book details screen through one listener class whose kind field picks the
 * action. Kind 0 opens the bulk chapter unlock bottom sheet for the loaded book, kind 1 closes the
 * activity, and any other kind drops the menu under the clicked view. Both the unlock sheet and
 * the menu need the activity's bookDetails, and they do nothing while it is null.
 */
package com.calvotia.read.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.calvotia.read.track.KikiChannelManager;
import com.calvotia.read.track.event.BulkUnlockEvent;
import com.calvotia.read.ui.book.pack.PackUnlockBottomSheetFragment;

public final class BookDetailsClickListener implements View.OnClickListener {
    public final int kind;
    public final BookDetailsActivity activity;

    public BookDetailsClickListener(BookDetailsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                if (activity.bookDetails != null) {
                    // The source is a shared static field, and it is set before the sheet opens so
                    // that code running later reads this details-page entry point.
                    KikiChannelManager.source = "book_details_chapter_bulkunlock";
                    // The fragment is created through the activity's fragment factory rather than
                    // a constructor, so any factory installed on the fragment manager builds it.
                    PackUnlockBottomSheetFragment fragment =
                            (PackUnlockBottomSheetFragment) activity.getSupportFragmentManager().getFragmentFactory().instantiate(
                                    activity.getClassLoader(),
                                    PackUnlockBottomSheetFragment.class.getName()
                            );
                    // The arguments carry the DetailPage position, the book id, two null slots,
                    // and the book's marketing A/B test plan id, group id and enrollment
                    // timestamp, in that order.
                    Bundle args = PackUnlockBottomSheetFragment.Companion.createArguments(
                            BulkUnlockEvent.Position.DetailPage,
                            activity.bookDetails.getId(),
                            null,
                            null,
                            activity.bookDetails.getMarketing_ab_test_plan_id(),
                            activity.bookDetails.getMarketing_ab_test_group_id(),
                            activity.bookDetails.getMarketing_ab_test_enrolled_ts()
                    );
                    fragment.setArguments(args);
                    // The class name doubles as the fragment tag.
                    fragment.show(
                            activity.getSupportFragmentManager(),
                            PackUnlockBottomSheetFragment.class.getName()
                    );
                }
                break;
            }
            case 1: {
                int defaultQuality = BookDetailsActivity.DEFAULT_INT;
                activity.finish();
                break;
            }
            default: {
                // Both the loaded details and the menu must exist, because the menu acts on the
                // book and may not be built yet.
                if (activity.bookDetails != null && activity.menuDialog != null) {
                    // The values -20 and -30 are passed as the x and y offsets from the clicked
                    // view.
                    activity.menuDialog.showAsDropDown(view, -20, -30);
                }
                break;
            }
        }
    }
}
