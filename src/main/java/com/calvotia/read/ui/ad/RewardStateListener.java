package com.calvotia.read.ui.ad;

/**
 * 激励广告状态回调。
 */
public interface RewardStateListener {
    /** 广告即将展示 */
    void onStart();

    /** 是否获得奖励 */
    void onRewardResult(boolean earnedReward);

    /** 广告关闭 */
    void onDismissed();
}
