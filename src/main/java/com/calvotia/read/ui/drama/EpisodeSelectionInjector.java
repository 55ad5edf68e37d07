/*
 * Empty interface that HiltBaseFragment casts its generated component to on first attach.
 */
package com.calvotia.read.ui.drama;

public interface EpisodeSelectionInjector {
}
