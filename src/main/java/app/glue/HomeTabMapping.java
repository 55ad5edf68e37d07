/*
 * Provides a lookup table from HomeTab ordinal to a fixed case number from 1 to 6, so switch
 * statements over HomeTab can branch on stable ints.
 */
package app.glue;

import com.calvotia.read.model.HomeTab;

/**
 * Maps HomeTab ordinals to switch case labels.
 */
public abstract class HomeTabMapping {

    /**
     * Sized to the current enum, so the slot of any constant not assigned below stays 0.
     */
    public static final int[] $SwitchMap$com$calvotia$read$model$HomeTab = new int[HomeTab.values().length];

    static {
        // Each assignment is guarded by NoSuchFieldError, so a missing enum constant leaves its
        // slot at 0 instead of failing class initialisation.
        try {
            $SwitchMap$com$calvotia$read$model$HomeTab[HomeTab.Library.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$calvotia$read$model$HomeTab[HomeTab.Discover.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$calvotia$read$model$HomeTab[HomeTab.Search.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$calvotia$read$model$HomeTab[HomeTab.Genres.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$calvotia$read$model$HomeTab[HomeTab.Me.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$calvotia$read$model$HomeTab[HomeTab.Rewards.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
