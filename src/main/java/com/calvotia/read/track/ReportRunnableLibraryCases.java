package com.calvotia.read.track;

import io.grpc.internal.T0_2;
import io.grpc.internal.Z0_2;

/**
 * ReportRunnable's grpc-core mode 1, moved out of it; kept out of the build (served grpc-core
 * holds its own).
 */
public final class ReportRunnableLibraryCases implements Runnable {
    public final int mode;
    public final Object owner;
    public final boolean firstOpen;
    public final Object params;

    /**
     * Mode 1: the firstOpen field carries bof and is passed on with the request.
     */
    public ReportRunnableLibraryCases(Z0_2 executor, T0_2 request, boolean bof) {
        this.mode = 1;
        this.owner = executor;
        this.params = request;
        this.firstOpen = bof;
    }

    @Override
    public final void run() {
        var value = (Z0_2) owner;
        value.t.c((T0_2) params, firstOpen);
    }
}
