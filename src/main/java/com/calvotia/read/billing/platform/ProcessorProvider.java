/*
 * Interface exposing the PlayProductProcessorCompanion singleton as its constant instance.
 */
package com.calvotia.read.billing.platform;

public interface ProcessorProvider {

    public static final PlayProductProcessorCompanion instance = PlayProductProcessorCompanion.INSTANCE;
}
