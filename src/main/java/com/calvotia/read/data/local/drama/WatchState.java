/*
 * Empty marker interface with no members.
 */
package com.calvotia.read.data.local.drama;

public interface WatchState {
}
