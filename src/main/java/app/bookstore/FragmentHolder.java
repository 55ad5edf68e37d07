/*
 * Holds one immutable reference to a BookstoreBannerAdapter.
 */
package app.bookstore;

public final class FragmentHolder {

    public final BookstoreBannerAdapter fragment;

    public FragmentHolder(BookstoreBannerAdapter fragment) {
        this.fragment = fragment;
    }
}
