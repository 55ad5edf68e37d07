/*
 * Styles a background for BookDetailsActivity by filling it with a color resource and rounding the
 * corners by 12dp, except the corner passed as the third radius, which stays square.
 */
package com.calvotia.read.ui.activity;

import background.BackgroundBuilder;

import kotlin.jvm.functions.Function1;

public final class BookDetailsCornerStyle implements Function1 {

    public final BookDetailsActivity activity;

    public BookDetailsCornerStyle(BookDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        BackgroundBuilder builder = (BackgroundBuilder) obj;
        // The radius is converted to pixels once and reused for each rounded corner.
        int radius = app.util.DensityUtils.dpToPx(12.0F);
        builder.solidColor(activity.getColor(2131099773));
        float corner = radius;
        builder.cornerRadii(corner, corner, 0.0F, corner);
        return null;
    }
}
