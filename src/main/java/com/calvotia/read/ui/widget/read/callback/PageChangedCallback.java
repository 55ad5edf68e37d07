/*
 * Callbacks for querying menu state, turning pages with a TurnStatus result, opening the menu and
 * signalling an animation's end.
 */
package com.calvotia.read.ui.widget.read.callback;

import com.calvotia.read.ui.widget.read.TurnStatus;

public interface PageChangedCallback {

    boolean isOpenMenuStatus();

    TurnStatus toPrevPage();

    TurnStatus toNextPage();

    void onOpenMenu();

    void onEndAnimationCallback();
}
