/*
 * Declares an empty final class with no members or behaviour.
 */
package com.calvotia.read.di;

public final class EmptyDiModule {
}
