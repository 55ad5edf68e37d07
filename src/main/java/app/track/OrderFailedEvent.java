/*
 * Reports a failed order with its ID, channel, product type and ID, failure reason, the current
 * user's new-user flag and A/B test info. with() fills the four order fields, and extraParams
 * defaults to an immutable empty list.
 */
package app.track;

import android.text.TextUtils;

import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.track.KikiChannelManager;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class OrderFailedEvent extends TrackEvent {

    public String orderId;
    public String productType;
    public String productId;
    public String failedReason;
    public List extraParams = Collections.emptyList();

    public static OrderFailedEvent with(String orderId, String productId, String productType, String failedReason) {
        OrderFailedEvent event = new OrderFailedEvent();
        event.orderId = orderId;
        event.productId = productId;
        event.productType = productType;
        event.failedReason = failedReason;
        return event;
    }

    @Override
    public JSONObject buildParams() {
        JSONObject object = new JSONObject();
        try {
            // The order ID is left out when null or empty; the other fields are put as they are.
            if (!TextUtils.isEmpty(orderId)) {
                object.put("order_id", orderId);
            }
            object.put("order_channel", KikiChannelManager.buildChannel());
            object.put("product_type", productType);
            object.put("product_id", productId);
            object.put("order_failed_reason", failedReason);
            UserInfoBean bean = UserInfoManager.getInstance().getUserInfo();
            // The user counts as new only when user info exists and its flag equals 1; when user
            // info is missing, false is sent.
            boolean isNew = bean != null && bean.getIs_new_user() == 1;
            object.put("user_att_is_new", isNew);
            AbTestTracker.addAbTestInfos(object, "c_order_failed", extraParams);
        } catch (Exception e) {
        }
        // If any step throws, the exception is dropped without logging and whatever was put so far
        // is returned.
        return object;
    }

    @Override
    public String getEventName() {
        return "c_order_failed";
    }
}
