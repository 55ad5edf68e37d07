/*
 * Singleton holding a Kotlin Lazy that builds a single PlayProductProcessor the first time its
 * value is read.
 */
package com.calvotia.read.billing.platform;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PlayProductProcessorCompanion {

    public static final PlayProductProcessorCompanion INSTANCE = new PlayProductProcessorCompanion();

    public static final Lazy lazyInstance = LazyKt.lazy(PlayProductProcessor::new);

    private PlayProductProcessorCompanion() {
    }
}
