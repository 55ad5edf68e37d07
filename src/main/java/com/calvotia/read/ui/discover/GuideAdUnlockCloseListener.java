package com.calvotia.read.ui.discover;

import android.view.View;

/**
 * Closes the guide ad unlock dialog on any click of the view it is set on.
 */
public final class GuideAdUnlockCloseListener implements View.OnClickListener {
  public final TabDiscover3Fragment$showGuideAdUnlockDialog$1 dialog;

  public GuideAdUnlockCloseListener(TabDiscover3Fragment$showGuideAdUnlockDialog$1 dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    dialog.dismiss();
  }
}
