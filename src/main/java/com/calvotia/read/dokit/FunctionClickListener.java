/*
 * Runs a stored no-argument function on each click. Both switch branches invoke the same action,
 * so the id never changes what a click does.
 */
package com.calvotia.read.dokit;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class FunctionClickListener implements View.OnClickListener {
    public final int id;
    public final Function0 action;

    public FunctionClickListener(Function0 action, int id) {
        this.id = id;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0:
                action.invoke();
                return;
            default:
                action.invoke();
                return;
        }
    }
}
