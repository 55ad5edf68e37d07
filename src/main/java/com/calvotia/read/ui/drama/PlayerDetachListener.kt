/*
 * Keeps the player controller's surface references in step with RecyclerView children. An attach
 * asks the host to post an update. A detach clears every reference the controller holds to the
 * child's player TextureView and releases that surface.
 */
package com.calvotia.read.ui.drama

import android.view.TextureView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvotia.read.R

class PlayerDetachListener(
    private val host: DramaFeedController,
) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {
        host.postUpdate()
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        // Children without a player view are ignored.
        val textureView = view.findViewById<TextureView>(R.id.player_view) ?: return
        (host.player as ShortDramaPlayerController).let { controller ->
            if (controller.textureView === textureView) {
                controller.textureView = null
            }
            if (controller.pendingTextureViewPair?.second === textureView) {
                controller.pendingTextureViewPair = null
            }
            // Only the first cached player bound to this TextureView is unbound; its surface
            // listener is cleared before its surface is released.
            @Suppress("UNCHECKED_CAST") (controller.resources.c as LinkedHashMap<Any?, ShortDramaPlayer>).values.toList().firstOrNull { it.textureView === textureView }?.let { instance ->
                instance.textureView?.surfaceTextureListener = null
                instance.textureView = null
                instance.releaseSurface()
            }
        }
    }
}
