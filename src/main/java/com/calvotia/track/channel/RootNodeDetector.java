/*
 * Tells ChannelManager whether a page class starts a new trail.
 */
package com.calvotia.track.channel;

public interface RootNodeDetector {

    boolean isRootNode(String className);
}
