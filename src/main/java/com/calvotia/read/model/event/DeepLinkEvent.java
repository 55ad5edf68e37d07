/*
 * Immutable carrier for one string value, fixed at construction and returned unchanged by
 * getDeepLinkValue.
 */
package com.calvotia.read.model.event;

public class DeepLinkEvent {
    private final String deepLinkValue;


    public DeepLinkEvent(String deepLinkValue) {
        this.deepLinkValue = deepLinkValue;
    }


    public String getDeepLinkValue() {
        return deepLinkValue;
    }
}
