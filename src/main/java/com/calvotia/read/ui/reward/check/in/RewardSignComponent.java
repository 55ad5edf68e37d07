/*
 * Empty interface. Hilt_RewardSignModuleFragment casts its generated component to it during
 * inject.
 */
package com.calvotia.read.ui.reward.check.in;

public interface RewardSignComponent {
}
