package com.calvotia.read.ui.activity;

/**
 * Type that ActivityWebViewActivity's generated component is cast to on first injection.
 */
public interface ActivityWebViewComponent {
}
