package app.gallery;

/**
 * Told when a list is scrolled back to its top.
 */
public interface SearchListener {

    void onBackToTop();
}
