/*
 * One-way destroyed flag: onDestroy sets it, and nothing here resets it.
 */
package com.calvotia.read.model.pay.v2;

public class LifecycleObserver {

    private boolean isDestroyed = false;

    public boolean isDestroyed() {
        return isDestroyed;
    }

    public void onDestroy(){
        this.isDestroyed = true;
    }
}
