/*
 * Decides which page classes are tracked and their reported names.
 */
package com.calvotia.track.page;

public interface PageNameFactor {

    String getTrackPageName(String className);

    boolean isPageTrackable(String className);

    void onDetachedView();
}
