/*
 * Supplies the layout_error resource as this Callback's view.
 */
package com.calvotia.common.view.loadsir.callback

class ErrorTryAgainCallback:Callback() {
    override fun onCreateView(): Int {
        return R.layout.layout_error
    }
}
