/*
 * Carries one time string, stored exactly as given and never parsed.
 */
package com.calvotia.read.model.event;

public class TaskDialogEvent {
    private String currTime;

    public TaskDialogEvent(String currTime) {
        this.currTime = currTime;
    }

    public String getCurrTime() {
        return currTime;
    }
}
