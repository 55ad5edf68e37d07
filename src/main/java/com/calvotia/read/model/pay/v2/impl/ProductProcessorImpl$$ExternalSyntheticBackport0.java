/*
 * Declares an empty final class with no fields or methods.
 */
package com.calvotia.read.model.pay.v2.impl;

public final /* synthetic */ class ProductProcessorImpl$$ExternalSyntheticBackport0 {
}
