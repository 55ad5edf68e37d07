/*
 * Carries one flag, with the constructor argument isOut stored as isSite.
 */
package com.calvotia.read.model.event;

public class TaskEvent {
    private boolean isSite = false;

    public TaskEvent(boolean isOut) {
        this.isSite = isOut;
    }

    public boolean isSite() {
        return isSite;
    }
}
