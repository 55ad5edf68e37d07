/*
 * Turns a click into a call to one of fourteen static handlers on Reader4BottomSettingsFragment.
 * The handler is chosen by the index given at construction, so one listener class serves many
 * settings views. Each handler receives the stored fragment and the clicked view.
 */
package com.calvotia.read.ui.reader;

import android.view.View;

public final class BottomSettingsClickListener implements View.OnClickListener {
  /**
   * Selects the handler. Values 0 through 12 call the handler with the same number, and any other
   * value calls handler 13.
   */
  public final int which;

  public final Reader4BottomSettingsFragment fragment;

  public BottomSettingsClickListener(Reader4BottomSettingsFragment fragment,
                                     int which) {
    this.which = which;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // The index is fixed at construction, so a given listener always reaches the same handler.
    switch (which) {
      case 0:
        Reader4BottomSettingsFragment.onSettingsViewClick0(fragment, view);
        break;
      case 1:
        Reader4BottomSettingsFragment.onSettingsViewClick1(fragment, view);
        break;
      case 2:
        Reader4BottomSettingsFragment.onSettingsViewClick2(fragment, view);
        break;
      case 3:
        Reader4BottomSettingsFragment.onSettingsViewClick3(fragment, view);
        break;
      case 4:
        Reader4BottomSettingsFragment.onSettingsViewClick4(fragment, view);
        break;
      case 5:
        Reader4BottomSettingsFragment.onSettingsViewClick5(fragment, view);
        break;
      case 6:
        Reader4BottomSettingsFragment.onSettingsViewClick6(fragment, view);
        break;
      case 7:
        Reader4BottomSettingsFragment.onSettingsViewClick7(fragment, view);
        break;
      case 8:
        Reader4BottomSettingsFragment.onSettingsViewClick8(fragment, view);
        break;
      case 9:
        Reader4BottomSettingsFragment.onSettingsViewClick9(fragment, view);
        break;
      case 10:
        Reader4BottomSettingsFragment.onSettingsViewClick10(fragment, view);
        break;
      case 11:
        Reader4BottomSettingsFragment.onSettingsViewClick11(fragment, view);
        break;
      case 12:
        Reader4BottomSettingsFragment.onSettingsViewClick12(fragment, view);
        break;
      // For example, which = 20 or which = -1 lands here and calls onSettingsViewClick13, exactly
      // as which = 13 would.
      default:
        Reader4BottomSettingsFragment.onSettingsViewClick13(fragment, view);
        break;
    }
  }
}
