/*
 * Wraps a single WaitingFreeBean reference handed to the constructor; the getter returns that same
 * object, so any changes made to it are shared.
 */
package com.calvotia.read.model.event;

import com.calvotia.read.model.entity.WaitingFreeBean;

public class RefreshDmInfoEvent {
    private WaitingFreeBean waitingFreeBean;

    public RefreshDmInfoEvent(WaitingFreeBean waitingFreeBean) {
        this.waitingFreeBean = waitingFreeBean;
    }

    public WaitingFreeBean getWaitingFreeBean() {
        return waitingFreeBean;
    }
}
