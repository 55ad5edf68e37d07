/*
 * Builds the parameters of the remove-from-bookshelf tracking event. Each of the three ids goes
 * through putIfNotEmpty under its JSON key, and getEventName supplies the fixed event name.
 */
package app.track;

import org.json.JSONObject;

/**
 * c_book_library_remove
 * 从书架 / 追剧中心移除
 *
 * <p>参数：
 * - novel_id (可选): 小说ID
 * - book_id (可选): 书籍ID
 * - drama_id (可选): 短剧ID
 */
public class BookTrackingRequest extends TrackEvent {

    public String novelId;
    public String bookId;
    public String dramaId;

    @Override
    public JSONObject buildParams() {
        JSONObject object = new JSONObject();
        try {
            putIfNotEmpty(object, "novel_id", novelId);
            putIfNotEmpty(object, "book_id", bookId);
            putIfNotEmpty(object, "drama_id", dramaId);
        } catch (Exception e) {
            // Any exception is only printed, so the object is returned with whatever keys were put
            // before the failure.
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public String getEventName() {
        return "c_book_library_remove";
    }
}
