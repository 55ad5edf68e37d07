package com.calvotia.read.ui.reward;

/**
 * 奖励页一次性 UI 事件。
 */
public interface RewardUiEvent {
}
