/*
 * Empty type that BaseRewardFragment casts its Hilt component to.
 */
package com.calvotia.read.ui.reward;

public interface RewardComponent {
}
