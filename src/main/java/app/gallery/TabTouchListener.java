package app.gallery;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.ui.widget.VerticalTabLayout;

/** Keeps the vertical tab indicator and the pager's corner on the selected row while the tab list scrolls. */
public class TabTouchListener extends RecyclerView.OnScrollListener {

    public final VerticalTabLayout layout;

    public TabTouchListener(VerticalTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        layout.animateIndicatorToSelected(false, true);
        layout.syncIndicator();
    }
}
