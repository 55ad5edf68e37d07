package pager;

/**
 * Maps a looping pager's virtual position onto a list of the given size.
 */
public final class PagerUtils {

    /**
     * An empty list gives 0; otherwise the position wraps, so with 3 items 4998 gives 0.
     */
    public static int getRealPosition(int position, int size) {
        return size == 0 ? 0 : position % size;
    }
}
