/*
 * Page state that covers the content with layout_try_again_error.
 */
package com.calvotia.common.view.loadsir.callback

class ErrorCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.layout_try_again_error
    }
}
