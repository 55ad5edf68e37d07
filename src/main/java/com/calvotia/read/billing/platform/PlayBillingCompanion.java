/*
 * Singleton with one static field, lazyInstance, set at class initialization from kotlin.l_2.b
 * applied to a new S2_2(17).
 */
package com.calvotia.read.billing.platform;

import androidx.compose.material3.S2_2;

public final class PlayBillingCompanion {

    public static final PlayBillingCompanion INSTANCE = new PlayBillingCompanion();

    public static final kotlin.j lazyInstance = kotlin.l_2.b(new S2_2(17));

    private PlayBillingCompanion() {
    }
}
