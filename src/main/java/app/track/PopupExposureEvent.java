/*
 * Immutable exposure event for a popup. The name is always put, while description, book ID and
 * drama ID are added only when non-empty.
 */
package app.track;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * c_popup_exposure
 * 弹窗曝光打点
 *
 * <p>参数：
 * - popup_name (必选): 弹窗名称
 * - popup_desc (可选): 弹窗描述
 * - book_id (可选): 书籍ID
 * - drama_id (可选): 短剧ID
 * <p>
 */
public final class PopupExposureEvent extends TrackEvent {

    public final String popupName;
    public final String popupDesc;
    public final String bookId;
    public final String dramaId;

    /**
     * 构造函数
     *
     * @param popupName 弹窗名称
     * @param popupDesc 弹窗描述（可选）
     * @param bookId    书籍ID（可选）
     * @param dramaId   短剧ID（可选）
     */
    public PopupExposureEvent(String popupName, String popupDesc, String bookId, String dramaId) {
        this.popupName = popupName;
        this.popupDesc = popupDesc;
        this.bookId = bookId;
        this.dramaId = dramaId;
    }

    @Override
    public JSONObject buildParams() {
        String dramaId = this.dramaId;
        String bookId = this.bookId;
        String popupDesc = this.popupDesc;
        JSONObject object = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null popup name leaves
            // popup_name out.
            object.put("popup_name", popupName);
            // TextUtils.isEmpty treats null and "" alike, so either one omits the key.
            if (!TextUtils.isEmpty(popupDesc)) {
                object.put("popup_desc", popupDesc);
            }
            if (!TextUtils.isEmpty(bookId)) {
                object.put("book_id", bookId);
            }
            if (!TextUtils.isEmpty(dramaId)) {
                object.put("drama_id", dramaId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public String getEventName() {
        return "c_popup_exposure";
    }
}
