package be.pellatix.vtmgo.common.presentation.chromecast

import androidx.mediarouter.app.MediaRouteButton

/**
 * A view that holds the media-route button the cast framework sets up.
 */
interface CastButton {
    val button: MediaRouteButton
}

/**
 * Told when the cast button appears or disappears.
 */
fun interface VisibilityListener {
    fun onVisibilityChanged(visible: Boolean)
}

/**
 * A media-route button that stands on its own in a layout.
 */
class MediaRouteCastButton(override val button: MediaRouteButton) : CastButton
