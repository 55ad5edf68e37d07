/*
 * Dismisses the dialog it holds on every click: index 0 dismisses and returns, and any other index
 * reaches the same dismiss call after the switch.
 */
package com.calvotia.read.ui.me.settings;

import android.view.View;

public final class SettingsSwitchListener implements View.OnClickListener {
    public final int index;
  public final android.app.Dialog owner;

  public SettingsSwitchListener(android.app.Dialog owner, int index) {
    this.index = index;
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    switch (this.index) {
      case 0:
        owner.dismiss();
        return;
      default:
        break;
    }
    owner.dismiss();
  }
}
