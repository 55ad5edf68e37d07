/*
 * Routes clicks on the login screen by a fixed index: 0 closes the host activity, 1 starts
 * Facebook login, and any other value starts Google login.
 */
package com.calvotia.read.ui.me.login;

import android.view.View;

public final class LoginClickListener implements View.OnClickListener {
    public final int index;
  public final LoginFragment fragment;

  public LoginClickListener(LoginFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch (this.index) {
      case 0:
        // Does nothing when the fragment has no activity, for example after it is detached.
        if (this.fragment.getActivity() != null) this.fragment.getActivity().finish();
        return;
      case 1:
        this.fragment.requestFacebookLogin();
        return;
      // Indices other than 0 and 1, such as 2 or -1, fall through to Google login.
      default:
        break;
    }
    this.fragment.requestGoogleLogin();
  }
}
