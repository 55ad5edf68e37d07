package app.glue;

import com.calvotia.read.MainActivity;
import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.model.entity.MainRefreshRecordBean;

/**
 * MainActivity's deferred refreshes, chosen by action: 0 stores the current reading record where
 * the next start reads it (curr_* keys), 1 refreshes the tabs two seconds after the page opens,
 * 3 refreshes the floating bubble once the shown tab's fragment is in place.
 */
public final class RefreshRunnable implements Runnable {

    public final MainActivity activity;
    public final int action;

    public RefreshRunnable(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                MainRefreshRecordBean record = activity.getRefreshRecord();
                if (record == null) {
                    return;
                }
                DataManager dm = DataManager.getInstance();
                dm.putString("curr_book_id", record.getBookId());
                dm.putString("curr_chapter_id", record.getCurrChapterId());
                dm.putString("curr_chapter_name", record.getCurrChapterName());
                dm.putString("curr_book_cover", record.getCurrBookCover());
                dm.putString("curr_book_name", record.getCurrBookName());
                dm.putString("alias_id", record.getAliasId());
                dm.putInt("idx", record.getChapterIndex());
                break;
            case 1:
                activity.refreshTabAdapter();
                break;
            default:
                activity.refreshBubbleBanner();
                break;
        }
    }
}
