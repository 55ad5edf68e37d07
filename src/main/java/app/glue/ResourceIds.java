/*
 * Constant arrays of Android attribute resource ids: the first is empty, and the others hold
 * three, four and one ids in that order.
 */
package app.glue;

/**
 * Styleable attribute id arrays.
 */
public final class ResourceIds {

    public static final int[] attrsGroupOne = {};

    public static final int[] attrsGroupTwo = {2130969259, 2130969260, 2130969261};

    public static final int[] attrsGroupThree = {16842901, 16842904, 16843103, 16843692};

    public static final int[] attrsGroupFour = {2130970183};

    /// Hide default constructor.
    private ResourceIds() {
    }
}
