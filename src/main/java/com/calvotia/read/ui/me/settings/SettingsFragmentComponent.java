/*
 * Empty interface; Hilt_SettingsFragment.inject casts the generated component to this type.
 */
package com.calvotia.read.ui.me.settings;

public interface SettingsFragmentComponent {
}
