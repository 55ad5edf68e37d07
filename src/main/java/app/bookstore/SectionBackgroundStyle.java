package app.bookstore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import background.BackgroundBuilder;

/**
 * White section background whose top and bottom corners are rounded by radius only where the
 * section does not join its neighbour (see BookstoreBannerAdapter.applyItemMargins).
 */
public final class SectionBackgroundStyle implements Function1 {
    public final int radius;
    public final boolean roundTop;
    public final boolean roundBottom;

    public SectionBackgroundStyle(int radius, boolean roundTop, boolean roundBottom) {
        this.radius = radius;
        this.roundTop = roundTop;
        this.roundBottom = roundBottom;
    }

    @Override
    public final Object invoke(Object o) {
        BackgroundBuilder backgroundBuilder = (BackgroundBuilder) o;
        backgroundBuilder.solidColor(-1);
        int top = roundTop ? radius : 0;
        int bottom = roundBottom ? radius : 0;
        backgroundBuilder.cornerRadii(top, top, bottom, bottom);
        return Unit.INSTANCE;
    }
}
