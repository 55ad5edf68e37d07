/*
 * Tracking event that reports optional book and drama IDs, each added only when non-empty.
 */
package app.track;

import org.json.JSONObject;

/**
 * c_book_library_add
 * 添加书籍到追剧中心
 *
 * <p>参数：
 * - book_id (可选): 书籍ID
 * - drama_id (可选): 短剧ID
 * <p>
 */
public class BookLibraryAddEvent extends TrackEvent {

    public String bookId;
    public String dramaId;

    @Override
    public JSONObject buildParams() {
        JSONObject object = new JSONObject();
        try {
            // putIfNotEmpty skips null and empty values and catches its own errors, so an event
            // with neither ID sends an empty object.
            putIfNotEmpty(object, "book_id", bookId);
            putIfNotEmpty(object, "drama_id", dramaId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public String getEventName() {
        return "c_book_library_add";
    }
}
