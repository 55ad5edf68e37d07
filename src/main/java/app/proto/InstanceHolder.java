/*
 * Holds two volatile static DispatchHolder slots whose writes are visible across threads; the
 * private constructor prevents instances.
 */
package app.proto;

import app.dispatch.DispatchHolder;

public final class InstanceHolder {

    public static volatile DispatchHolder firstInstance;

    public static volatile DispatchHolder secondInstance;

    private InstanceHolder() {
    }
}
