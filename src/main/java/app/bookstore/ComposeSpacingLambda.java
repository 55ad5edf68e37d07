/*
 * Styles a BackgroundBuilder handed in as a function argument: type 0 sets a fixed solid color
 * with 6dp of left and right padding, and any other type sets another solid color with a 15dp
 * corner radius. It always returns Unit.
 */
package app.bookstore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.util.DensityUtils;
import background.BackgroundBuilder;

public final class ComposeSpacingLambda implements Function1 {
    public final int type;

    public ComposeSpacingLambda(int type) {
        this.type = type;
    }

    @Override 
    public final Object invoke(Object param) {
        // Only type 0 is special-cased; every other value takes the default branch.
        switch (this.type) {
            case 0:
                ((BackgroundBuilder)param).solidColor(-1281779303);
                ((BackgroundBuilder)param).padding(DensityUtils.dp2px(6.0f), 0.0f, DensityUtils.dp2px(6.0f), 0.0f);
                return Unit.INSTANCE;
            default:
                ((BackgroundBuilder)param).solidColor(-1);
                ((BackgroundBuilder)param).cornerRadius = DensityUtils.dp2px(15.0f);
                return Unit.INSTANCE;
        }
    }
}
