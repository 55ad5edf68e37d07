/*
 * Page state that covers the content with layout_loading_porgress.
 */
package com.calvotia.common.view.loadsir.callback

class LoadingCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.layout_loading_porgress
    }
}
