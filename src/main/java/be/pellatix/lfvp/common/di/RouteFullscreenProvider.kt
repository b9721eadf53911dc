package be.pellatix.lfvp.common.di

/**
 * Tells whether the destination with [route] is shown fullscreen, without the system bars.
 */
fun interface RouteFullscreenProvider {
    fun isFullscreen(route: String): Boolean
}
