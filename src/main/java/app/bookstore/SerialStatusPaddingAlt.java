/*
 * Background recipe for the three-column cell's serial-status badge, with the same fill colour and
 * 6dp horizontal padding as SerialStatusPadding; returns Unit.
 */
package app.bookstore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import background.BackgroundBuilder;
import app.util.DensityUtils;

public final class SerialStatusPaddingAlt implements Function1 {
    @Override
    public final Object invoke(Object o) {
        BackgroundBuilder backgroundBuilder = (BackgroundBuilder) o;
        backgroundBuilder.solidColor(-1281779303);
        backgroundBuilder.padding(DensityUtils.dp(6.0f), 0.0f, DensityUtils.dp(6.0f), 0.0f);
        return Unit.INSTANCE;
    }
}
