/*
 * Declares a separate activity whose behaviour is all inherited from WebViewActivity.
 */
package com.calvotia.read.ui.activity;

public class PrivacyActivity extends WebViewActivity{}
