package P4;

import com.calvotia.read.R;

/** Stand-in for the unserved sliding-tab library: the sliding tab strip's styleable: its 25 attributes in the order b_2's subclasses read them by index. */
public final class a_2 {
    public static final int[] b = R.styleable.SlidingTabLayout;

    private a_2() {
    }
}
