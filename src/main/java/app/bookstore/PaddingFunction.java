/*
 * Kotlin callback that gives a BackgroundBuilder solid color 0xB3999999. It puts 6 dp in the first
 * and third cornerRadii arguments and zero in the second and fourth.
 */
package app.bookstore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import background.BackgroundBuilder;
import app.util.DensityUtils;

public final class PaddingFunction implements Function1 {

    public PaddingFunction() { }

    @Override
    public final Object invoke(Object obj) {
        BackgroundBuilder buildr = (BackgroundBuilder)obj;
        buildr.solidColor(0xB3999999);
        buildr.cornerRadii(DensityUtils.dp2px(6F), 0.0F, DensityUtils.dp2px(6F), 0.0F);
        return Unit.INSTANCE;
    }
}
