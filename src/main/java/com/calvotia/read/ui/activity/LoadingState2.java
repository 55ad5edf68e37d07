package com.calvotia.read.ui.activity;

/**
 * A singleton with no fields. Use instance rather than creating new objects.
 */
public final class LoadingState2 implements ViewState {
    public static final LoadingState2 instance = new LoadingState2();

    private LoadingState2() {
    }
}
