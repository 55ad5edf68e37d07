/*
 * Keeps a shared book list and a pending position in static fields, both null until some caller
 * assigns them.
 */
package com.calvotia.read.ui.activity;

import java.util.ArrayList;

public final class ActivityStateHolder {
    public static final ActivityStateHolder instance = new ActivityStateHolder();
    public static ArrayList selectedBooks;
    public static Integer pendingPosition;

    private ActivityStateHolder() {}
}
