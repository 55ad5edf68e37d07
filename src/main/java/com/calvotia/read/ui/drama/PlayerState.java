/*
 * Empty marker interface that IdleState implements.
 */
package com.calvotia.read.ui.drama;

public interface PlayerState {
}
