/*
 * Builds a tracking channel name from public static mutable state: a channel base, a purchase
 * Action whose suffix is appended, and flags for the prefix and one coin-pack special case. The
 * result depends on whatever values were last assigned to these fields.
 */
package com.calvotia.read.track;

import android.text.TextUtils;

public class KikiChannelManager {
    public enum Action {
        IAP("_coins_iap"),
        IAPWeb("_coins_iap_web"),
        CoinPack("_coins_subscribe"),
        CoinPackWeb("_coins_subscribe_web"),
        ReadPass("_subscribe"),
        ReadPassWeb("_subscribe_web");

        private final String name;

        Action(String name) {
            this.name = name;
        }

        public static String getSuffix(Action action) {
            return action.name;
        }

    }

    public static String channel = "mobile_unknown_subscribe";

    public static Action action = Action.ReadPass;
    public static boolean noMobilePrefix = false;

    public static boolean mePurchaseFlag = false;

    public static String getChannelName() {
        // An empty or null channel returns the default name before the action is looked at.
        if (TextUtils.isEmpty(channel)) {
            return "mobile_unknown_subscribe";
        }

        // A null action is reset to ReadPass, and the shared field is changed too.
        if (null == action) {
            action = Action.ReadPass;
        }
        // The special case ignores noMobilePrefix and gives
        // "mobile_me_coinpack_products_coins_subscribe_web".
        if (mePurchaseFlag && channel.equals("me_purchase_products") && action.equals(Action.CoinPackWeb)) {
            return "mobile_me_coinpack_products" + Action.getSuffix(action);
        }
        StringBuilder builder = new StringBuilder();
        if (noMobilePrefix) {
            builder.append("");
        } else {
            builder.append("mobile_");
        }
        builder.append(channel);
        // For example, channel "home" with action IAP and the prefix on gives
        // "mobile_home_coins_iap".
        builder.append(Action.getSuffix(action));
        return builder.toString();
    }

}
