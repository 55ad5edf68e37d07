/*
 * Exposes PlayProductHolder.INSTANCE as the constant Companion shared by every implementing type.
 */
package com.calvotia.read.billing.platform;

public interface PlayProductProcessorAccess {
    PlayProductHolder Companion = PlayProductHolder.INSTANCE;
}
