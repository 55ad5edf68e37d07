/*
 * Kotlin callback that configures a BackgroundBuilder. It sets solid color -1 and then rounds
 * corners according to the two flags given at construction.
 */
package app.bookstore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import background.BackgroundBuilder;

public final class CornerShapeFunction implements Function1 {

    public final boolean roundStart;
    public final boolean roundEnd;
    public final int radius;

    public CornerShapeFunction(int radius, boolean isStart, boolean isEnd) {
        roundStart = isStart;
        roundEnd = isEnd;
        this.radius = radius;
    }

    @Override
    public final Object invoke(Object obj) {
        BackgroundBuilder buildr = (BackgroundBuilder)obj;
        buildr.solidColor(-1);
        boolean end = roundEnd;
        int radius = this.radius;
        boolean start = roundStart;
        // Both flags set the single cornerRadius. One flag alone passes the radius to either the
        // first two or the last two cornerRadii arguments. With neither flag, no corner is set.
        if (start && end) {
            buildr.cornerRadius = radius;
        } else if (start) {
            float f = radius;
            buildr.cornerRadii(f, f, 0.0F, 0.0F);
        } else if (end) {
            float f = radius;
            buildr.cornerRadii(0.0F, 0.0F, f, f);
        }
        return Unit.INSTANCE;
    }
}
