/*
 * Supplies the error-state content for an asynchronously loaded image: when the painter reports an
 * error, invoke draws a fallback chosen by classId. With classId 0 the captured fallback is itself
 * a composable lambda and is run directly. Any other classId treats it as a recommendation title
 * Art state and renders that state's fallback through RecommendationTitle$Title. The image scope
 * and error state passed in are never read; only the composer and the changed flags steer the
 * call.
 */
package be.pellatix.lfvp.uicomponents.title

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl

import be.pellatix.lfvp.videoplayer.recommendations.view.`RecommendationTitle$Title`
import be.pellatix.lfvp.videoplayer.recommendations.view.RecommendationViewState

import coil3.compose.AsyncImagePainter
import coil3.compose.RealSubcomposeAsyncImageScope

// Error content of a remote image; classId selects which fallback is shown
class TitleArtImageLambda(private val fallback: Any?, private val classId: Int) :
    Function4<RealSubcomposeAsyncImageScope, AsyncImagePainter.State.Error, ComposerImpl, Int, Unit> {

    /**
     * Both branches share the same skip test and trace bracketing, and a fallback of the wrong
     * type for its classId fails with ClassCastException at the cast.
     */
    override operator fun invoke(
        RealSubcomposeAsyncImageScope: RealSubcomposeAsyncImageScope,
        Error: AsyncImagePainter.State.Error,
        composer: ComposerImpl,
        `$changed`: Int,
    ) {
        when (classId) {
            0 -> {
                // Skips only when the masked flags equal 0x80 and the composer allows skipping:
                // $changed 0x80 masks to 0x80 and can skip, while 0x81 masks to 0x81 and runs the
                // body.
                if ((`$changed` and 0x81 == 0x80) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart(
                            "be.pellatix.lfvp.uicomponents.title.TitleArtImage.<anonymous> (TitleArtImage.kt:21)"
                        )
                    }
                    (fallback as ComposableLambdaImpl).invoke(composer, 0)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }

            else -> {
                if ((`$changed` and 0x81 == 0x80) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart(
                            "be.pellatix.lfvp.videoplayer.recommendations.view.RecommendationTitle.<anonymous> (recommendations.kt:465)"
                        )
                    }
                    // Passes on only the fallback field of the captured Art state, together with
                    // the current composer.
                    `RecommendationTitle$Title`(
                        (fallback as RecommendationViewState.Title.Art).fallback,
                        composer
                    )
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }
        }
    }
}
