/*
 * Reports a search with its text; a null searchText leaves search_text out, because put with null
 * removes the key.
 */
package app.track;

import org.json.JSONObject;

/**
 * c_search
 * 搜索事件
 *
 * <p>参数：
 * - search_text (必选): 搜索词
 * <p>
 */
public class SearchEvent extends TrackEvent {

    public String searchText;

    @Override
    public JSONObject buildParams() {
        JSONObject object = new JSONObject();
        try {
            object.put("search_text", searchText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public String getEventName() {
        return "c_search";
    }
}
