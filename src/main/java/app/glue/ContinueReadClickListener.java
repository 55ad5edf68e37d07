/*
 * Handles two MainActivity click behaviours chosen by the action code. Code 0 reopens the reader
 * at the saved book and chapter and reports a CLICK event; any other code hides the bubble banner.
 */
package app.glue;

import android.text.TextUtils;
import android.view.View;

import com.calvotia.read.MainActivity;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.ui.reader.ReaderOpenManager;

import java.util.HashMap;

public final class ContinueReadClickListener implements View.OnClickListener {

    public final int action;
    public final MainActivity activity;

    public ContinueReadClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // Without both a book id and a chapter id, nothing is opened or reported.
                if (TextUtils.isEmpty(activity.getBookId()) || TextUtils.isEmpty(activity.getChapterId())) {
                    return;
                }
                if (TextUtils.isEmpty(activity.getAliasId())) {
                    // An empty alias id is replaced with "0" before it is passed to the reader.
                    activity.setAliasId("0");
                }
                ReaderOpenManager.INSTANCE.openReader(activity, activity.getBookId(), null, activity.getAliasId(), null, false, activity.getChapterId(), activity.getChapterIndex(), "position_continue_read", false, false);
                HashMap<String, Object> map = new HashMap<>();
                map.put("position", "position_continue_read");
                map.put("novel_id", activity.getBookId() == null ? "" : activity.getBookId());
                DataReporterV2Manager.getInstance().reportV2Event("CLICK", map);
                break;
            default:
                // Any non-zero action suppresses the bubble banner and then refreshes it so the
                // change shows.
                activity.setSuppressBubble(true);
                activity.refreshBubbleBanner();
                break;
        }
    }
}
