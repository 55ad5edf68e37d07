/*
 * Stateless marker whose private constructor keeps INSTANCE as the only instance.
 */
package com.calvotia.read.ui.ad;

/**
 * AdPresenterMarker 的单例实现。
 */
public final class DefaultAdMarker implements AdPresenterMarker {
    public static final DefaultAdMarker INSTANCE = new DefaultAdMarker();

    private DefaultAdMarker() {
    }
}
