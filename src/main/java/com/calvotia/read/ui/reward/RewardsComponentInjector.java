/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package com.calvotia.read.ui.reward;

public interface RewardsComponentInjector {
}
