/*
 * Builds LfvpPopcornVideoPlayerView instances that all share one injected DependencyFactory. Each
 * view is styled by the theme that the caller's context resolves for videoPlayerStyle.
 */
package be.pellatix.lfvp.libs.videoplayerview

import android.content.Context

import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.Lifecycle

import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView

import be.pellatix.lfvp.libs.common.getAttributeResourceId

import net.pellatix.popcorn.R

class LfvpPopcornVideoPlayerViewProvider(
    val dependencyFactory: LfvpPopcornVideoPlayerView.DependencyFactory,
) {
    fun createLfvpVideoPlayerView(
        context: Context,
        lifecycle: Lifecycle,
        savedState: LfvpPopcornVideoPlayerView.SavedState?,
    ): LfvpPopcornVideoPlayerView {
        // The context is wrapped so the view uses the style resource that the videoPlayerStyle
        // attribute points to. savedState, which may be null, is handed on unchanged as state.
        return LfvpPopcornVideoPlayerView(
            themeContextThemeWrapper = ContextThemeWrapper(context, context.getAttributeResourceId(R.attr.videoPlayerStyle)),
            lifecycle = lifecycle,
            dependencyFactory = dependencyFactory,
            state = savedState
        )
    }
}
