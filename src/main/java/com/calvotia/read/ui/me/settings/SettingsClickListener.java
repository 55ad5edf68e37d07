package com.calvotia.read.ui.me.settings;

import android.view.View;

/**
 * Shared click listener, with the index fixed at construction. 0 to 7 map to back, clear cache,
 * terms, about, rating, subscription, logout and notification.
 */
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
        SettingsFragment.onBackClick(this.fragment, view);
        return;
      case 1:
        SettingsFragment.onClearCacheClick(this.fragment, view);
        return;
      case 2:
        SettingsFragment.onTermsClick(this.fragment, view);
        return;
      case 3:
        SettingsFragment.onAboutClick(this.fragment, view);
        return;
      case 4:
        SettingsFragment.onRatingClick(this.fragment, view);
        return;
      case 5:
        SettingsFragment.onSubscriptionClick(this.fragment, view);
        return;
      case 6:
        SettingsFragment.onLogoutClick(this.fragment, view);
        return;
      case 7:
        SettingsFragment.onNotificationClick(this.fragment, view);
        return;
      // Every index outside 0 to 7, negative ones included, runs the language handler.
      default:
        break;
    }
    SettingsFragment.onLanguageClick(this.fragment, view);
  }
}
