/*
 * Page state that covers the content with the layout_timeout layout.
 */
package com.calvotia.common.view.loadsir.callback

class TimeoutCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.layout_timeout
    }
}
