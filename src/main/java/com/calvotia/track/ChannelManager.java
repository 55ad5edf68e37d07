/*
 * Keeps an ordered trail of page nodes and joins their names into a channel string. Pages call
 * enterPage, which turns a class name into a node name through the NodeNameFactor given to init
 * and asks the RootNodeDetector whether it starts a trail. A root node clears the trail before it
 * is added, and a node named like the current last one is not added again. getChannel then joins
 * the trail behind a fixed prefix.
 */
package com.calvotia.track;

import android.text.TextUtils;

import com.calvotia.track.channel.ChannelNode;
import com.calvotia.track.channel.NodeNameFactor;
import com.calvotia.track.channel.RootNodeDetector;

import java.util.LinkedList;

public class ChannelManager {

    private static volatile ChannelManager sInstance = null;

    private final LinkedList<ChannelNode> nodes = new LinkedList<>();

    private NodeNameFactor nodeNameFactor;
    private RootNodeDetector rootNodeDetector;

    private ChannelManager() {
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static ChannelManager getInstance() {
        if (sInstance == null) {
            synchronized (ChannelManager.class) {
                if (sInstance == null) {
                    sInstance = new ChannelManager();

                }
            }
        }
        return sInstance;
    }


    /**
     * Until this runs, enterPage finds no name factory and adds nothing.
     */
    public void init(NodeNameFactor nodeNameFactor, RootNodeDetector rootNodeDetector) {
        this.nodeNameFactor = nodeNameFactor;
        this.rootNodeDetector = rootNodeDetector;
    }


    /**
     * Example: with trail [a, b], entering b again leaves it unchanged, while entering a root node
     * r leaves [r].
     */
    public void enterNode(ChannelNode node) {
        if (node == null) {
            return;
        }
        if (node.isRootNode()) {
            nodes.clear();
        }
        if (!nodes.isEmpty()) {
            ChannelNode last = nodes.getLast();
            if (last != null && last.getNodeName().equals(node.getNodeName())) {
                return;
            }
        }
        nodes.add(node);
    }

    public void removeNode(ChannelNode node) {
        if (node == null) {
            return;
        }
        nodes.remove(node);
    }

    public void enterPage(String className) {
        if (TextUtils.isEmpty(className)) {
            return;
        }
        // A missing factory gives an empty name, so the page is skipped just as when the factory
        // itself returns empty.
        String nodeName = nodeNameFactor != null ? nodeNameFactor.getNodeName(className) : "";
        if (TextUtils.isEmpty(nodeName)) {
            return;
        }
        boolean isRootNode = rootNodeDetector != null && rootNodeDetector.isRootNode(className);
        enterNode(new ChannelNode(nodeName, isRootNode));
    }


    /**
     * Example: nodes named home and detail give mobile_home_detail; nodes with empty names are
     * skipped, and an empty trail returns the empty string rather than the bare prefix.
     */
    public String getChannel() {
        if (nodes.isEmpty()) {
            return "";
        }
        String channel = "mobile";

        for (ChannelNode node : nodes) {
            String nodeName = node.getNodeName();
            if (TextUtils.isEmpty(nodeName)) {
                continue;
            }
            if (!TextUtils.isEmpty(channel)) {
                channel += "_";
            }
            channel += nodeName;
        }
        return channel;
    }
}
