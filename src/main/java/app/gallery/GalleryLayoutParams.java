/*
 * Layout params type for the gallery that adds nothing to RecyclerView.LayoutParams. Its four
 * constructors pass their arguments to the matching parent constructors.
 */
package app.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class GalleryLayoutParams extends RecyclerView.LayoutParams {
    public GalleryLayoutParams(int width, int height) {
        super(width, height);
    }

    public GalleryLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public GalleryLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public GalleryLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
