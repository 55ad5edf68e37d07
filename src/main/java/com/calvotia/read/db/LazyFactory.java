package com.calvotia.read.db;

import kotlin.jvm.functions.Function0;

/**
 * One Function0 whose kind picks what invoke builds. Each LazyKt.lazy site passes a fixed kind, so
 * renumbering a case changes what that site receives.
 */
public final class LazyFactory implements Function0 {


    public final int kind;

    public LazyFactory(int i) {
        this.kind = i;
    }

    @Override

    public final Object invoke() {
        switch (this.kind) {
            case 10: {
                // Kinds 10 and 13 run identical builder steps.
                com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder builder = new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder();
                builder.setCrossFadeEnabled(true);
                return builder.build();
            }
            default: {
                com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder builder = new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder();
                builder.setCrossFadeEnabled(true);
                return builder.build();
            }
        }
    }
}
