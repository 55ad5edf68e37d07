/*
 * Supplies a background setup for BookDetailsActivity as a Kotlin Function1. The generic invoke
 * casts its receiver to BackgroundBuilder, applies a solid color from the activity's resources and
 * corner radii, and returns null.
 */
package com.calvotia.read.ui.activity;

import kotlin.jvm.functions.Function1;
import background.BackgroundBuilder;
import app.util.DensityUtils;

public final class BookDetailsCornerRadiusFunction implements Function1 {
    public final BookDetailsActivity activity;

    @Override
    public Object invoke(Object receiver) {
        this.invoke((BackgroundBuilder) receiver);
        return null;
    }

    public final void invoke(BackgroundBuilder builder) {
        BookDetailsActivity activity = this.activity;
        // 12dp is turned into an int pixel value once. It is then widened to float and used for
        // three of the four radii, while the third argument stays 0.
        int cornerRadius = DensityUtils.dpToPx(12.0F);
        builder.solidColor(activity.getColor(2131099775));
        float cornerRadiusF = (float) cornerRadius;
        builder.cornerRadii(cornerRadiusF, cornerRadiusF, 0.0F, cornerRadiusF);
    }

    public BookDetailsCornerRadiusFunction(BookDetailsActivity activity) {
        this.activity = activity;
    }
}
