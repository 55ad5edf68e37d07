/*
 * Carries one flag that is false when built with the no-argument constructor and otherwise holds
 * the value passed in.
 */
package com.calvotia.read.model.event;

public class MeEvent {
    private boolean isRequestHttp = false;

    public MeEvent() {

    }

    public MeEvent(boolean isRequestHttp) {
        this.isRequestHttp = isRequestHttp;
    }

    public boolean isRequestHttp() {
        return isRequestHttp;
    }
}
