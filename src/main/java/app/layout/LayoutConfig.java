/*
 * Mutable layout settings, with positions, scale and x limits kept in public fields. The
 * constructor fills in the starting values and a matrix helper.
 */
package app.layout;

import android.content.res.Resources;

import indicator.IndicatorStyle;
import matrix.MatrixHelper;

public class LayoutConfig {
    public int  spacing;
    public int lastPosition;
    public int currentPosition;
    public int offset;
    public IndicatorStyle transformer;
    public int maxScale;
    public int minScale;
    public int scale;
    public int maxX;
    public int minX;
    public final MatrixHelper matrixHelper;
    public boolean clipEnabled;
    public boolean enabled;

    public LayoutConfig() {
        clipEnabled = false;
        // Converts 20 dp to pixels with the system display density, rounding half up. Example:
        // density 2.75 gives 55 + 0.5, which truncates to 55.
        spacing = (int) (20 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        minX = -1000;
        maxX = -1000;
        currentPosition = 0;
        lastPosition = 0;
        this.matrixHelper = new MatrixHelper();
    }

}
