/*
 * Maps a page class name to a node name; empty skips it.
 */
package com.calvotia.track.channel;

public interface NodeNameFactor {

    String getNodeName(String className);
}
