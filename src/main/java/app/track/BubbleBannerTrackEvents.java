/*
 * Builds OpsTaskTrackParams from a bubble banner item and returns null for a null item. The item's
 * jsbridge JSON is re-parsed into an org.json object, and its parameters object supplies an
 * optional novel ID and URL. The item's id and image become the task ID and image URL, and the
 * caller's page name and position are passed through.
 */
package app.track;

import com.calvotia.read.model.BubbleBannerItem;
import com.calvotia.read.track.event.OpsTaskTrackParams.OpsTaskPosition;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class BubbleBannerTrackEvents {
    /**
     * The int argument is ignored and the call goes to the private constructor.
     */
    public BubbleBannerTrackEvents(final int avoidSynthetic) {
        this();
    }

    public static OpsTaskTrackParams create(
            BubbleBannerItem item,
            OpsTaskPosition position,
            String pageName) {
        if (item == null) {
            return null;
        }
        JSONObject jsbridge;
        // A JSON-null or empty jsbridge gives no parameters; a parse failure is caught and treated
        // the same way.
        if (!item.getJsbridge().isJsonNull() && item.getJsbridge().size() != 0) {
            try {
                jsbridge = new JSONObject(item.getJsbridge().toString());
            } catch (Throwable e) {
                jsbridge = null;
            }
        } else {
            jsbridge = null;
        }

        JSONObject parameters;
        if (jsbridge != null) {
            parameters = jsbridge.optJSONObject("parameters");
        } else {
            parameters = null;
        }

        int taskId = item.getId();
        // Only positive IDs are kept, so 42 becomes "42" while 0 or -1 gives a null task ID.
        Integer positiveTaskId = taskId > 0 ? taskId : null;
        String taskIdStr = positiveTaskId != null ? String.valueOf(positiveTaskId.intValue()) : null;
        String taskImageUrl = item.getImage();

        String rawBookId;
        if (parameters != null) {
            rawBookId = parameters.optString("novel_id");
        } else {
            rawBookId = null;
        }
        // Blank text and the literal string "null" both count as missing, so either gives a null
        // book ID.
        String bookId = rawBookId != null && !StringsKt.isBlank(rawBookId) && !rawBookId.equals("null") ? rawBookId : null;

        String rawUrl;
        if (parameters != null) {
            rawUrl = parameters.optString("url");
        } else {
            rawUrl = null;
        }
        // Same rule as for the book ID: a blank or "null" URL becomes null.
        String url = rawUrl != null && !StringsKt.isBlank(rawUrl) && !rawUrl.equals("null") ? rawUrl : null;

        return new OpsTaskTrackParams(pageName, position, taskIdStr, taskImageUrl, bookId, url);
    }

    private BubbleBannerTrackEvents() {
    }
}
