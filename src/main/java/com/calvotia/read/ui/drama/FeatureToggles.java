/*
 * Singleton holding one mutable static flag, enabled, which starts false.
 */
package com.calvotia.read.ui.drama;

public final class FeatureToggles {
    public static final FeatureToggles INSTANCE = new FeatureToggles();

    private FeatureToggles() {
    }

    public static boolean enabled;
}
