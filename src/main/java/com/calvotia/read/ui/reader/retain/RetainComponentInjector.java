/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package com.calvotia.read.ui.reader.retain;

public interface RetainComponentInjector {
}
