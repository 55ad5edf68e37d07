/*
 * Interface exposing the PlayConsumeProcessorCompanion singleton as its constant instance.
 */
package com.calvotia.read.billing.platform;

public interface ConnectorProvider {

    public static final PlayConsumeProcessorCompanion instance = PlayConsumeProcessorCompanion.INSTANCE;
}
