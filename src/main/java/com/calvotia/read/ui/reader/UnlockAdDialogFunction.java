package com.calvotia.read.ui.reader;

import background.BackgroundBuilder;

import kotlin.jvm.functions.Function1;

/**
 * Lightweight adapter for lambda-style callbacks used by the unlock dialog.
 */
public final class UnlockAdDialogFunction implements Function1 {
    
    public final androidx.fragment.app.M_2 fragmentManager;
    public final int kind;
    
    public UnlockAdDialogFunction(androidx.fragment.app.M_2 manager, int id) {
        this.fragmentManager = manager;
        this.kind = id;
    }
    
    @Override
    public final Object invoke(Object p1) {
        // Kind 0 applies the large gradient, 1 the soft one, and anything else the alternate soft
        // gradient. Each call passes the stored fragmentManager and the given builder.
        switch (kind) {
            case 0:
                return ReaderContentFragment$showGuideAdUnlockIfNeed$1$2$1.configureLargeGradient(fragmentManager, (BackgroundBuilder) p1);
            case 1:
                return ReaderContentFragment$showGuideAdUnlockIfNeed$1$2$1.configureSoftGradient(fragmentManager, (BackgroundBuilder) p1);
            default:
                return ReaderContentFragment$showGuideAdUnlockIfNeed$1$2$1.configureSoftGradientAlt(fragmentManager, (BackgroundBuilder) p1);
        }
    }
}
