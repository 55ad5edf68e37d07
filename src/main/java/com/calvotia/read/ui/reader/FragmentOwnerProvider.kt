/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package com.calvotia.read.ui.reader

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    public override fun invoke(): Fragment = fragment
}
