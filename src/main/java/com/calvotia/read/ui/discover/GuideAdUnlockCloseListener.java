/*
 * Dismisses the dialog it was built with when the clicked view is tapped, and holds nothing else.
 */
package com.calvotia.read.ui.discover;

import android.app.Dialog;
import android.view.View;

public final class GuideAdUnlockCloseListener implements View.OnClickListener {
  public final Dialog dialog;

  public GuideAdUnlockCloseListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    dialog.dismiss();
  }
}
