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
                if (TextUtils.isEmpty(activity.bookId) || TextUtils.isEmpty(activity.chapterId)) {
                    return;
                }
                if (TextUtils.isEmpty(activity.aliasId)) {
                    activity.aliasId = "0";
                }
                // 1024: the eleventh parameter takes its default value
                ReaderOpenManager.openReaderWithDefaults(activity, activity.bookId, null, activity.aliasId, null, false, activity.chapterId, activity.chapterIndex, "position_continue_read", false, false, 1024);
                HashMap<String, String> map = new HashMap<>();
                map.put("position", "position_continue_read");
                map.put("novel_id", activity.bookId == null ? "" : activity.bookId);
                DataReporterV2Manager.getInstance().report("CLICK", map);
                break;
            default:
                activity.suppressBubble = true;
                activity.refreshBubbleBanner();
                break;
        }
    }
}
