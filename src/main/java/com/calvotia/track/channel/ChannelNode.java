/*
 * Immutable node name plus a flag that makes ChannelManager clear its trail before adding the
 * node.
 */
package com.calvotia.track.channel;

public class ChannelNode {

    private final String nodeName;
    private final boolean isRootNode;

    public ChannelNode(String nodeName, boolean isRootNode) {
        this.nodeName = nodeName;
        this.isRootNode = isRootNode;
    }

    public String getNodeName() {
        return nodeName;
    }


    public boolean isRootNode() {
        return isRootNode;
    }
}
