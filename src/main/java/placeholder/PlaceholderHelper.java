package placeholder;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.calvotia.placeholder.PiccoloLayout;

/**
 * Covers the content of a PiccoloLayout with a placeholder while it loads. Fields are set first;
 * update() then applies them to the layout.
 */
public class PlaceholderHelper {

    public final PiccoloLayout layout;

    public Drawable placeholderDrawable;

    public boolean drawableEnabled;

    public boolean showing;

    public PlaceholderHelper(PiccoloLayout layout) {
        this.layout = layout;
    }

    /**
     * While showing, the children are hidden (keeping their space) and the drawable, if enabled,
     * is drawn over the layout; otherwise the children come back and the drawable is removed.
     */
    public void update() {
        for (int i = 0; i < layout.getChildCount(); i++) {
            layout.getChildAt(i).setVisibility(showing ? View.INVISIBLE : View.VISIBLE);
        }
        layout.setForeground(showing && drawableEnabled ? placeholderDrawable : null);
    }
}
