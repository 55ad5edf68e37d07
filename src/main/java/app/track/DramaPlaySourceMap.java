/*
 * Maps DramaPlaySource ordinals to case numbers: MANUAL gives 1 and AUTO_NEXT gives 2.
 */
package app.track;

import com.calvotia.read.track.event.DramaPlaySource;

// Ordinal-to-case lookup used by switches over DramaPlaySource.
public abstract class DramaPlaySourceMap {
    public static final int[] $SwitchMap$com$calvotia$read$track$event$DramaPlaySource;

    static {
        // Sized by values().length so that every ordinal has a slot; any constant not set here
        // reads 0.
        int[] map = new int[DramaPlaySource.values().length];
        // Each entry has its own guard, so a missing constant skips only its own slot.
        try {
            map[DramaPlaySource.MANUAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[DramaPlaySource.AUTO_NEXT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calvotia$read$track$event$DramaPlaySource = map;
    }
}
