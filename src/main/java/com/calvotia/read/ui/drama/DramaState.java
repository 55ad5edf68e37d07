/*
 * Empty marker interface that LoadingState and ErrorState implement.
 */
package com.calvotia.read.ui.drama;

public interface DramaState {
}
