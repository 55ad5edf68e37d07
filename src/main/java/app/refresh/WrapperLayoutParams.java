/*
 * Holds a point and an enabled flag that starts as true.
 */
package app.refresh;

import android.graphics.PointF;

public class WrapperLayoutParams {
    public PointF point;
    public boolean enabled = true;
}
