/*
 * Adapts one-argument callbacks that receive a BackgroundBuilder to gradient-configuring static
 * methods on the guide ad unlock dialog, returning the method's result.
 */
package com.calvotia.read.ui.reader;

import background.BackgroundBuilder;

import kotlin.jvm.functions.Function1;

/**
 * Lightweight adapter for lambda-style callbacks used by the unlock dialog.
 */
public final class UnlockAdDialogFunction implements Function1 {
    
    /**
     * The dialog handed to each configure method.
     */
    public final GuideAdUnlockDialog fragmentManager;
    public final int kind;
    
    public UnlockAdDialogFunction(GuideAdUnlockDialog manager, int id) {
        this.fragmentManager = manager;
        this.kind = id;
    }
    
    @Override
    public final Object invoke(Object p1) {
        // Kind 0 picks the large gradient and kind 1 the soft one; any other value picks the
        // alternate soft gradient.
        switch (kind) {
            case 0:
                return GuideAdUnlockDialog.configureLargeGradient(fragmentManager, (BackgroundBuilder) p1);
            case 1:
                return GuideAdUnlockDialog.configureSoftGradient(fragmentManager, (BackgroundBuilder) p1);
            default:
                return GuideAdUnlockDialog.configureSoftGradientAlt(fragmentManager, (BackgroundBuilder) p1);
        }
    }
}
