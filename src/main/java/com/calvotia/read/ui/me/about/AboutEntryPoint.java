/*
 * Declares an empty interface that Hilt_AboutFragment casts its generated component to during
 * injection.
 */
package com.calvotia.read.ui.me.about;

public interface AboutEntryPoint {
}
