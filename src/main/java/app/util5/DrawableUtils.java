/*
 * Builds styled drawables in code: a rounded, filled and bordered shape, and a tick selector set
 * as a checkbox's left compound drawable.
 */
package app.util5;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.CheckBox;

import com.calvotia.read.R;

public class DrawableUtils {
    /**
     * Corner radius and border width are in pixels.
     */
    public static GradientDrawable createRoundedDrawable(int color, float cornerRadius, int borderWidth, int borderColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(color);
        drawable.setStroke(borderWidth, borderColor);
        return drawable;
    }

    public static void applyCheckBoxStyle(CheckBox checkBox) {
        StateListDrawable selector = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, so the empty set added last is
        // the fallback: selected or checked shows the tick, anything else the disabled tick.
        selector.addState(new int[]{android.R.attr.state_selected}, checkBox.getResources().getDrawable(R.drawable.ic_tick));
        selector.addState(new int[]{android.R.attr.state_checked}, checkBox.getResources().getDrawable(R.drawable.ic_tick));
        selector.addState(new int[0], checkBox.getResources().getDrawable(R.drawable.ic_tick_disable));
        checkBox.setCompoundDrawablesWithIntrinsicBounds(selector, null, null, null);
    }
}
