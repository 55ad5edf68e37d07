/*
 * Gives each HomeTab constant a fixed index from 1 to 6 when the class loads, so switches on these
 * indices do not depend on the enum's declared order.
 */
package app.di;

import com.calvotia.read.model.HomeTab;

/** Maps {@link HomeTab} constants to switch indices. */
public abstract class HomeTabOrdinals {
    /**
     * Indexed by ordinal; any constant without an entry keeps 0.
     */
    public static final int[] $SwitchMap$com$calvotia$read$model$HomeTab = new int[HomeTab.values().length];

    static {
        // Each entry is guarded on its own. A constant missing at run time raises
        // NoSuchFieldError, which is swallowed so the other constants still get their index.
        try {
            $SwitchMap$com$calvotia$read$model$HomeTab[HomeTab.Library.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calvotia$read$model$HomeTab[HomeTab.Discover.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calvotia$read$model$HomeTab[HomeTab.Search.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calvotia$read$model$HomeTab[HomeTab.Genres.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calvotia$read$model$HomeTab[HomeTab.Me.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calvotia$read$model$HomeTab[HomeTab.Rewards.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
