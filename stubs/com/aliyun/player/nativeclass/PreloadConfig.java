// Stand-in for the Aliyun player SDK (not served), handing on to media3 ExoPlayer; only the members this app calls.
package com.aliyun.player.nativeclass;

public class PreloadConfig {
    public int mPreloadDuration;
    public int mNetworkTimeout;
    public int mNetworkRetryCount;
}
