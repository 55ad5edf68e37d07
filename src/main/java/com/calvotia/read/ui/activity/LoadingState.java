/*
 * Loading value of ViewState; the private constructor keeps instance as its only object.
 */
package com.calvotia.read.ui.activity;

public final class LoadingState implements ViewState {
    public static final LoadingState instance = new LoadingState();

    private LoadingState() {
    }
}
