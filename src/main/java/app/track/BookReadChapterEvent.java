/*
 * Reports a chapter read with the book ID, chapter index, unlock start, progress and first-read
 * flag, then adds A/B test info. shouldSkip compares the event with static last-seen fields that
 * all instances share and drops it when book and chapter both match the previous event.
 */
package app.track;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class BookReadChapterEvent extends TrackEvent {
    /**
     * 短剧书籍 id
     */
    public String bookId;
    /**
     * 当前章节序号
     */
    public int chapterIndex;
    /**
     * 起始章节（解锁的章节）
     */
    public int startUnlockIndex;
    /**
     * 总章节
     */
    public int totalChapters;
    /**
     * 是否首次进入阅读
     */
    public boolean isFirstRead;

    public List extraParams;

    public static String lastBookId;
    public static int lastChapterIndex;

    @Override
    public boolean shouldSkip() {
        // A repeat is skipped and the stored pair is left as is; any other pair becomes the new
        // last-seen pair. Example: (b1,3), (b1,3), (b1,4) sends the first and third events.
        if (lastBookId != null && lastBookId.equals(bookId) && lastChapterIndex == chapterIndex) {
            return true;
        }
        lastBookId = bookId;
        lastChapterIndex = chapterIndex;
        return false;
    }

    @Override
    public JSONObject buildParams() {
        JSONObject object = new JSONObject();
        try {
            object.put("book_id", bookId);
            object.put("book_chapters_index", chapterIndex);
            object.put("book_chapters_start_unlock_index", startUnlockIndex);
            if (totalChapters > 0) {
                // Progress is a four-decimal string, for example 3 of 8 gives "0.3750"; Locale.US
                // keeps a dot as the decimal separator.
                String v = String.format(Locale.US, "%.4f", chapterIndex / (double) totalChapters);
                object.put("book_chapter_progress", v);
            } else {
                // When totalChapters is zero or negative, the division is avoided and progress is
                // the number 0, not a string.
                object.put("book_chapter_progress", 0);
            }
            object.put("book_is_first_read", isFirstRead);
            AbTestTracker.addAbTestInfos(object, "c_book_read_chapter", extraParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public String getEventName() {
        return "c_book_read_chapter";
    }
}
