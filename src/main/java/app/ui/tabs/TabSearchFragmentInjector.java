package app.ui.tabs;

/**
 * Hilt injector of the search tab (TabSearchFragment); it injects nothing, HiltBaseFragment only
 * checks that the fragment component has this type.
 */
public interface TabSearchFragmentInjector {
}
