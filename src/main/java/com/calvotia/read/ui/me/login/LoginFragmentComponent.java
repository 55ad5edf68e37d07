/*
 * Empty interface; Hilt_LoginFragment.inject casts the generated component to this type.
 */
package com.calvotia.read.ui.me.login;

public interface LoginFragmentComponent {
}
