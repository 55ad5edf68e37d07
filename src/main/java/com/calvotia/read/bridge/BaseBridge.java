/*
 * Abstract base for bridge commands: its constructor passes three nulls to BridgeCommand, and all
 * subclasses share one static BridgeCompanion.
 */
package com.calvotia.read.bridge;

public abstract class BaseBridge extends com.calvotia.read.bridge.BridgeCommand {
    public static final com.calvotia.read.bridge.BridgeCompanion Companion = new BridgeCompanion(0);

    protected BaseBridge() {
        super(null, null, null);
    }
}
