/*
 * Page state that covers the content with the layout_empty layout.
 */
package com.calvotia.common.view.loadsir.callback

class EmptyCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.layout_empty
    }
}
