/*
 * Holds a Kotlin lazy value made by PlatformInitializer(12), computed on the first read of billing
 * and reused afterwards.
 */
package com.calvotia.read.ui.drama;

import com.calvotia.read.billing.platform.PlatformInitializer;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyBillingHolder {
    public final Lazy billing = LazyKt.lazy(new PlatformInitializer(12));
}
