/*
 * Error value of ViewState; the private constructor keeps instance as its only object.
 */
package com.calvotia.read.ui.activity;

public final class ErrorState implements ViewState {
    public static final ErrorState instance = new ErrorState();

    private ErrorState() {
    }
}
