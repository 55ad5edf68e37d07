package com.calvotia.read.ui.me.login;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import logging.Logger2;

/**
 * Keeps the login fragment it was built with. The reference is final. A Facebook login hands its
 * access token on to the fragment's Firebase sign-in; a cancel or an error is only logged.
 */
public final class LoginFacebookCallback implements FacebookCallback<LoginResult> {
  public final LoginFragment fragment;

  public LoginFacebookCallback(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(LoginResult result) {
    fragment.firebaseAuth(result.getAccessToken().getToken());
  }

  @Override
  public void onCancel() {
    Logger2.log("Facebook auth cancel");
  }

  @Override
  public void onError(FacebookException error) {
    Logger2.log("Facebook auth failed: " + error.getMessage());
  }
}
