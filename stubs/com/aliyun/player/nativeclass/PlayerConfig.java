// Stand-in for the Aliyun player SDK (not served), handing on to media3 ExoPlayer; only the members this app calls.
package com.aliyun.player.nativeclass;

/** Buffer and network settings; ExoPlayer keeps its own defaults. */
public class PlayerConfig {
    public int mStartBufferDuration;
    public int mHighBufferDuration;
    public int mMaxBufferDuration;
    public int mMaxBackwardBufferDurationMs;
    public int mStartBufferLimit;
    public int mStopBufferLimit;
    public int mNetworkTimeout;
    public int mNetworkRetryCount;
    public boolean mEnableHttp3;
    public boolean mEnableLocalCache;
    public boolean mEnableStrictAuthMode;
    public boolean mClearFrameWhenStop;
}
