/*
 * Static lookup tables that map enum ordinals to small fixed numbers. One covers
 * ThinkingdataNetworkType (WIFI 1, DEFAULT 2, ALL 3) and one covers TDMode (DEBUG 1, DEBUG_ONLY 2,
 * NORMAL 3). Each array is sized to its enum's constant count at class initialization, and any
 * slot not set stays 0.
 */
package cn.thinkingdata.analytics;

public abstract class G_2 {
    public static final int[] $SwitchMap$cn$thinkingdata$analytics$ThinkingAnalyticsSDK$ThinkingdataNetworkType = new int[ThinkingAnalyticsSDK.ThinkingdataNetworkType.values().length];
    public static final int[] $SwitchMap$cn$thinkingdata$analytics$TDConfig$TDMode;

    static {
        // Each store sits in its own try, so a constant missing at runtime raises NoSuchFieldError
        // only for that entry. The error is swallowed, that slot stays 0, and the remaining
        // entries still fill in.
        try {
            $SwitchMap$cn$thinkingdata$analytics$ThinkingAnalyticsSDK$ThinkingdataNetworkType[ThinkingAnalyticsSDK.ThinkingdataNetworkType.NETWORKTYPE_WIFI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$thinkingdata$analytics$ThinkingAnalyticsSDK$ThinkingdataNetworkType[ThinkingAnalyticsSDK.ThinkingdataNetworkType.NETWORKTYPE_DEFAULT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$thinkingdata$analytics$ThinkingAnalyticsSDK$ThinkingdataNetworkType[ThinkingAnalyticsSDK.ThinkingdataNetworkType.NETWORKTYPE_ALL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$cn$thinkingdata$analytics$TDConfig$TDMode = new int[TDConfig.TDMode.values().length];
        try {
            $SwitchMap$cn$thinkingdata$analytics$TDConfig$TDMode[TDConfig.TDMode.DEBUG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$thinkingdata$analytics$TDConfig$TDMode[TDConfig.TDMode.DEBUG_ONLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$thinkingdata$analytics$TDConfig$TDMode[TDConfig.TDMode.NORMAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
