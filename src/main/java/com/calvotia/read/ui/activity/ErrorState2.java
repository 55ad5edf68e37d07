package com.calvotia.read.ui.activity;

/**
 * A singleton with no fields. Use instance rather than creating new objects.
 */
public final class ErrorState2 implements ViewState {
    public static final ErrorState2 instance = new ErrorState2();

    private ErrorState2() {
    }
}
