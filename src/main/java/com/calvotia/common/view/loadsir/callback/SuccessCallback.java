package com.calvotia.common.view.loadsir.callback;

/** The page's own content; showing it hides every other state. */
public final class SuccessCallback extends Callback {

    @Override
    protected int onCreateView() {
        return 0;
    }
}
