/*
 * Reports a failed order with its product, reason and channel, plus whether the current user is
 * new; order_id is sent only when non-empty.
 */
package app.track.event;

import android.text.TextUtils;

import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.track.KikiChannelManager;

import org.json.JSONObject;

public class OrderFailedEvent extends TrackEvent {
	public String orderId;
	public String productId;
	public String failedReason;
	public String productType;

	@Override
	public final String eventName() {
		return "c_order_failed";
	}

	@Override
	public final JSONObject buildParams() {
		JSONObject params = new JSONObject();
		try {
			if (!TextUtils.isEmpty(orderId)) {
				params.put("order_id", orderId);
			}
			// The channel is read from KikiChannelManager when the parameters are built, not when
			// the event is created.
			params.put("order_channel", KikiChannelManager.buildChannel());
			params.put("product_type", productType); // 商品种类
			params.put("product_id", productId);
			params.put("order_failed_reason", failedReason);

			UserInfoBean userInfo = UserInfoManager.getInstance().getUserInfo();
			// Missing user info counts as not new, and only an is_new_user value of exactly 1
			// counts as new.
			boolean isNewUser = userInfo != null &&
					userInfo.getIs_new_user() == 1;
			params.put("user_att_is_new", isNewUser);
		} catch (Exception e) {

		}
		return params;
	}

}
