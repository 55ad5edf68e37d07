package com.calvotia.read.billing.platform;

import androidx.compose.material3.S2_2;

public final class PlayProductProcessorCompanion {

    public static final PlayProductProcessorCompanion INSTANCE = new PlayProductProcessorCompanion();

    public static final kotlin.j lazyInstance = kotlin.l_2.b(new S2_2(29));

    /**
     * Private so INSTANCE remains the only instance of this class.
     */
    private PlayProductProcessorCompanion() {
    }
}
