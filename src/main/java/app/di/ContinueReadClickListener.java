/*
 * Handles two clicks on MainActivity. Kind 0 opens the reader at the saved book, chapter and index
 * and reports a CLICK event for position_continue_read. Any other kind hides the floating banner.
 */
package app.di;

import android.text.TextUtils;
import android.view.View;

import com.calvotia.read.MainActivity;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.ui.reader.ReaderLauncher;

import java.util.HashMap;
import java.util.Map;

/** Click listener for MainActivity: kind 0 continues reading, any other kind hides the floating banner. */
public final class ContinueReadClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;
    public ContinueReadClickListener(MainActivity a, int kind) { this.activity = a; this.kind = kind; }
    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
        // Without both a book id and a chapter id the click does nothing, and no event is
        // reported.
        if (TextUtils.isEmpty(activity.getBookId()) || TextUtils.isEmpty(activity.getChapterId())) {
            return;
        }

        String aliasIdStr = activity.getAliasId();
        // An empty alias id falls back to "0" and is stored back on the activity, so later clicks
        // reuse it.
        if (TextUtils.isEmpty(aliasIdStr)) {
            aliasIdStr = "0";
            activity.setAliasId(aliasIdStr);  // Update the instance variable
        }

        int index = activity.getChapterIndex();
        // Open reader
        ReaderLauncher.INSTANCE.openReader(
                activity,
                activity.getBookId(),
                null,
                aliasIdStr,
                null,
                false,
                activity.getChapterId(),
                index,
                "position_continue_read",
                false
        );
        // The event is built after the reader is opened. A null book id is reported as an empty
        // string.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("position", "position_continue_read");
        dataMap.put("novel_id", activity.getBookId() == null ? "" : activity.getBookId());
        DataReporterV2Manager.getInstance().reportV2Event("CLICK", dataMap);
    } break;
            default: {
    // The flag is set first so refreshBubbleBanner sees the banner as suppressed.
    activity.setSuppressBubble(true);
    activity.refreshBubbleBanner();
} break;
        }
    }
}
