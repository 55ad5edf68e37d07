/*
 * Stateless ViewState singleton reached through instance; the private constructor makes it the
 * only instance.
 */
package com.calvotia.read.ui.activity;

public final class IdleState implements ViewState {
    public static final IdleState instance = new IdleState();

    private IdleState() {
    }
}
