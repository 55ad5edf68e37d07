/*
 * Holds one shared array of fifteen consecutive integer ids, read by index; the private
 * constructor keeps the class a pure static holder.
 */
package adapter;

// Styleable attribute resource ids
public final class AttrIds {
    public static final int[] attrIds = new int[]{
            2130968776,
            2130968777,
            2130968778,
            2130968779,
            2130968780,
            2130968781,
            2130968782,
            2130968783,
            2130968784,
            2130968785,
            2130968786,
            2130968787,
            2130968788,
            2130968789,
            2130968790
    };

    private AttrIds() {

    }
}
