/*
 * Maps DramaPlaybackEndReason ordinals to case numbers: COMPLETE gives 1, SWITCH 2, EXIT 3 and
 * ERROR 4.
 */
package app.track;

import com.calvotia.read.track.event.DramaPlaybackEndReason;

// Ordinal-to-case lookup used by switches over DramaPlaybackEndReason.
public abstract class DramaPlaybackEndReasonMap {
    public static final int[] $SwitchMap$com$calvotia$read$track$event$DramaPlaybackEndReason;

    static {
        // Sized by values().length so that every ordinal has a slot; any constant not set here
        // reads 0.
        int[] map = new int[DramaPlaybackEndReason.values().length];
        // Each entry has its own guard, so a missing constant skips only its own slot and the
        // others are still filled.
        try {
            map[DramaPlaybackEndReason.COMPLETE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[DramaPlaybackEndReason.SWITCH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[DramaPlaybackEndReason.EXIT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[DramaPlaybackEndReason.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calvotia$read$track$event$DramaPlaybackEndReason = map;
    }
}
