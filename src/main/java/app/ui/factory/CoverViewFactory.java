/*
 * Defers creation of a view model for a book gallery cover view: each invoke() builds a fresh
 * object, choosing its type from the stored kind and passing the stored view to its constructor.
 */
package app.ui.factory;

import com.calvotia.read.ui.common.widget.BookGalleryCoverView;

import kotlin.jvm.functions.Function0;

public final class CoverViewFactory implements Function0 {
    // Selects which object invoke() creates
    public final int kind;
    public final BookGalleryCoverView view;

    public CoverViewFactory(BookGalleryCoverView bookGalleryCoverView, int i) {
        this.kind = i;
        this.view = bookGalleryCoverView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        BookGalleryCoverView bookGalleryCoverView = this.view;
        // Only kind 0 gives CoverViewModel; every other value gives MissionsViewModelV2.
        switch (i) {
            case 0:
                return new CoverViewModel(bookGalleryCoverView);
            default:
                return new MissionsViewModelV2(bookGalleryCoverView);
        }
    }
}
