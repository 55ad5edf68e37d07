/*
 * Page state that covers the content with layout_loading_black.
 */
package com.calvotia.common.view.loadsir.callback

class LoadingBlackCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.layout_loading_black
    }
}
