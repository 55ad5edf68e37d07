package app.bookstore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import background.BackgroundBuilder;
import app.util.DensityUtils;

/**
 * The card look for a section view that is not a CardView: white with 15dp corners, as
 * BookstoreBannerAdapter.applyCardStyle gives a CardView. The kind is not read.
 */
public final class DefaultBackgroundStyle implements Function1 {
    public DefaultBackgroundStyle(int kind) {
    }

    @Override
    public final Object invoke(Object o) {
        BackgroundBuilder backgroundBuilder = (BackgroundBuilder) o;
        backgroundBuilder.solidColor(-1);
        backgroundBuilder.cornerRadius = DensityUtils.dp(15.0F);
        return Unit.INSTANCE;
    }
}
