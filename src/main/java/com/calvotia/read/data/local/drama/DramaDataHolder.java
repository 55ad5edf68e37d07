/*
 * Empty class with no fields or methods.
 */
package com.calvotia.read.data.local.drama;

public final class DramaDataHolder {
}
