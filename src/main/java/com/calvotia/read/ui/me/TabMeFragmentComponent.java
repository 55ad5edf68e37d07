package com.calvotia.read.ui.me;

/** Injection entry point used by {@link Hilt_TabMeFragment}. */
public interface TabMeFragmentComponent {
}
