// Stand-in for the Aliyun player SDK (not served), handing on to media3 ExoPlayer; only the members this app calls.
package com.aliyun.player;

/** Network and cache switches of the native SDK; ExoPlayer has no process-wide counterpart, so they are only taken. */
public class AliPlayerGlobalSettings {
    public static void setUseHttp2(boolean use) {
    }

    public static void enableEnhancedHttpDns(boolean enable) {
    }

    public static void enableAdaptiveIpDegrade(boolean enable) {
    }

    public static void setOption(int key, String value) {
    }

    public static void setOption(int key, int value) {
    }

    public static void enableNetworkBalance(boolean enable) {
    }

    public static void enableEnhancedNetworkBalance(boolean enable) {
    }

    public static void setCacheUrlHashCallback(OnGetUrlHashCallback callback) {
    }

    public static void setCacheFileClearConfig(long expireMin, long maxCapacityMB, long freeStorageMB) {
    }

    public static void enableLocalCache(boolean enable, int maxBufferMemoryKB, String localCacheDir) {
    }

    public interface OnGetUrlHashCallback {
        String getUrlHashCallback(String originalUrl);
    }
}
