/*
 * Acts as a composable lambda that builds the video player's provider nesting. An instance whose
 * classId is neither 1 nor 2 places the window information provider around a nested instance. That
 * nested instance, with classId 1 or 2, places the resource provider around a remembered overlay
 * lambda built from the same player objects. The outer instance's classId therefore fixes the
 * overlay's last argument.
 */
package be.pellatix.lfvp.videoplayer.presentation

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.lifecycle.CoroutineLiveData

import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.designsystem.LocalLfvpResProviderKt
import be.pellatix.lfvp.designsystem.WindowInfoProviderKt
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView

/**
 * Compose content of the video player fragment.
 *
 * [classId] 0 and 3 wrap the content in the window information provider (nesting 1 and 2 respectively),
 * [classId] 1 and 2 provide the resource provider around the player overlay.
 */
class LfvpVideoPlayerContent(
    private val resProvider: DesignSystemResProvider,
    private val blurredBitmap: CoroutineLiveData<*>,
    private val lfvpStyleDictionary: LfvpStyleDictionary,
    private val fragment: LfvpVideoPlayerFragment,
    private val videoPlayerView: LfvpPopcornVideoPlayerView,
    private val classId: Int
) : Function2<Any?, Any?, Any> {

    /**
     * Follows the composer's skip protocol: when the changed bits allow it and the composer is
     * skipping, the whole group is skipped and no trace is opened.
     */
    override fun invoke(composer: Any?, changed: Any?): Any {
        val composerImpl = composer as ComposerImpl
        // Only the low two bits of changed decide: for example changed 6 gives 6 and 3 = 2, so it
        // can skip, while changed 0 gives 0 and always recomposes.
        if (((changed as Number).toInt() and 0b0011) == 0b0010 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            when (classId) {
                1, 2 -> {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart(
                            "be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous> (composeExt.kt:118)"
                        )
                    }
                    // classId 1 passes 0 and classId 2 passes 1 as the overlay's last argument.
                    val overlayContent = ThreadMap_jvmKt.rememberComposableLambda(
                        -660989647,
                        `LfvpVideoPlayerFragment$onCreateView$$inlined$setContent$2$1$1$1`(
                            blurredBitmap, lfvpStyleDictionary, fragment, videoPlayerView, if (classId == 1) 0 else 1
                        ),
                        composerImpl
                    )
                    LocalLfvpResProviderKt.LfvpLocalLfvpResProvider(resProvider, overlayContent, composerImpl, 48)
                }
                else -> {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart(
                            "be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous> (composeExt.kt:117)"
                        )
                    }
                    // The nested instance gets classId 1 when this one is 0 and 2 otherwise, so
                    // classId 3 leads to an overlay argument of 1.
                    WindowInfoProviderKt.LfvpWindowInformationProvider(
                        ThreadMap_jvmKt.rememberComposableLambda(
                            758363845,
                            LfvpVideoPlayerContent(
                                resProvider, blurredBitmap, lfvpStyleDictionary, fragment, videoPlayerView,
                                if (classId == 0) 1 else 2
                            ),
                            composerImpl
                        ),
                        composerImpl,
                        0b000110
                    )
                }
            }
            // Closes the trace opened in either branch.
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
        return Unit
    }
}
