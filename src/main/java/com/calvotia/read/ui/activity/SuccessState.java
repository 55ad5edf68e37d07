package com.calvotia.read.ui.activity;

/**
 * A singleton with no fields. Use instance rather than creating new objects.
 */
public final class SuccessState implements ViewState {
    public static final SuccessState instance = new SuccessState();

    private SuccessState() {
    }
}
