/*
 * Forwards TextureView surface events to its ShortDramaPlayer. The size, destroy and update
 * handlers act only when the texture is the player's current one, so events from a replaced
 * texture are ignored.
 */
package com.calvotia.read.ui.drama

import android.graphics.SurfaceTexture
import android.view.TextureView

class SurfaceCallbackListener(private val owner: ShortDramaPlayer) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        owner.attachSurface(surface)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        if (!owner.released && owner.surfaceTexture === surface) {
            owner.player.surfaceChanged()
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        if (owner.surfaceTexture === surface) owner.releaseSurface()
        // Returning true lets the TextureView release the SurfaceTexture itself after this
        // callback.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        // Frames count as rendered only once frameCount is positive, so earlier updates don't fire
        // onFrameRendered.
        if (!owner.released && owner.surfaceTexture === surface && owner.frameCount > 0) {
            owner.frameRendered = true
            owner.onFrameRendered?.invoke()
        }
    }
}
