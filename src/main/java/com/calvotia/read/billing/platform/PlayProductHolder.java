/*
 * Singleton exposed as PlayProductProcessorAccess.Companion; its static lazyInstance is obtained
 * at class initialization from kotlin.l_2.b with a y4_2 given 24.
 */
package com.calvotia.read.billing.platform;

import androidx.compose.material3.y4_2;

public final class PlayProductHolder {
    public static final PlayProductHolder INSTANCE = new PlayProductHolder();
    // Shared instance, created on first access.
    public static final kotlin.j lazyInstance = kotlin.l_2.b(new y4_2(24));

    private PlayProductHolder() {
    }
}
