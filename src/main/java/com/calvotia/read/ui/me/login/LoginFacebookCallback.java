package com.calvotia.read.ui.me.login;

import com.facebook.D_2;

/**
 * Keeps the login fragment it was built with. The reference is final.
 */
public final class LoginFacebookCallback implements D_2 {
  public final LoginFragment fragment;

  public LoginFacebookCallback(LoginFragment fragment) {
    this.fragment = fragment;
  }
}
