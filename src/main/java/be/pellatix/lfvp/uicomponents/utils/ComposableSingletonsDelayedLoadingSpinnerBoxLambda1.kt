/*
 * Provides two shared composable bodies selected by classId and exposed as the singletons instance
 * (0) and instance1 (1). The receiver is typed Any so one class can serve both a Box content block
 * and an AnimatedVisibility content block. Each branch casts the receiver to the scope it expects,
 * and a mismatched receiver throws ClassCastException. Branch 0 holds only trace markers and adds
 * no content, while branch 1 draws a progress indicator.
 */
package be.pellatix.lfvp.uicomponents.utils

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size_3ABfNKs
import androidx.compose.material.CircularProgressIndicator_LxG7B9w
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

class ComposableSingletonsDelayedLoadingSpinnerBoxLambda1(private val classId: Int) :
    Function3<Any, ComposerImpl, Int, Unit> {

    companion object {
        val instance = ComposableSingletonsDelayedLoadingSpinnerBoxLambda1(0)
        val instance1 = ComposableSingletonsDelayedLoadingSpinnerBoxLambda1(1)
    }

    override operator fun invoke(`$this$Box`: Any, `$composer`: ComposerImpl, `$changed`: Int) {
        when (classId) {
            0 -> {
                val `$this$Box` = `$this$Box` as BoxScope
                // With mask 0x11, $changed 0x10 allows a skip when the composer is skipping, while
                // 0x11 or 0x00 runs the body.
                if ((`$changed` and 0x11 == 0x10) && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart(
                            "be.pellatix.lfvp.uicomponents.utils.ComposableSingletons\$DelayedLoadingSpinnerBoxKt.lambda-1.<anonymous> (DelayedLoadingSpinnerBox.kt:31)"
                        )
                    }
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }

            else -> {
                // This branch has no skip test, so it runs its body on every call.
                val `$this$AnimatedVisibility` = `$this$Box` as AnimatedVisibilityScope
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart(
                        "be.pellatix.lfvp.uicomponents.utils.ComposableSingletons\$DelayedLoadingSpinnerBoxKt.lambda-2.<anonymous> (DelayedLoadingSpinnerBox.kt:55)"
                    )
                }
                // The Modifier is passed through size_3ABfNKs with 48f before reaching
                // CircularProgressIndicator_LxG7B9w.
                CircularProgressIndicator_LxG7B9w(
                    size_3ABfNKs(Modifier.Companion, 48f),
                    0L,
                    0.0f,
                    0L,
                    0,
                    `$composer`,
                    6,
                    0x1e
                )
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
            }
        }
    }
}
