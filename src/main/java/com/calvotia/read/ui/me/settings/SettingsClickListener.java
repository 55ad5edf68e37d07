/*
 * Routes settings screen clicks by a fixed index to one fragment handler. Indices 0 to 7 each call
 * their own handler and return: back, clear cache, terms, about, rating, subscription, logout and
 * notification, in that order. Any other index calls the language handler.
 */
package com.calvotia.read.ui.me.settings;

import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {
    public final int index;
  public final SettingsFragment fragment;

  public SettingsClickListener(SettingsFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch (this.index) {
      case 0:
        this.fragment.onBackClick();
        return;
      case 1:
        this.fragment.onClearCacheClick();
        return;
      case 2:
        this.fragment.onTermsClick();
        return;
      case 3:
        this.fragment.onAboutClick();
        return;
      case 4:
        this.fragment.onRatingClick();
        return;
      case 5:
        this.fragment.onSubscriptionClick();
        return;
      case 6:
        this.fragment.onLogoutClick();
        return;
      case 7:
        this.fragment.onNotificationClick();
        return;
      // An index outside 0 to 7, such as 8 or -1, ends up calling onLanguageClick.
      default:
        break;
    }
    this.fragment.onLanguageClick();
  }
}
