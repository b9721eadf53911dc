/*
 * Renders a profile button by calling one of two button composables, chosen by variant. The view
 * state, modifier and click handler pass through unchanged. Both branches wrap their call in the
 * same skip check and optional tracing.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.material.Strings
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

import kotlin.Unit
import kotlin.jvm.functions.Function2

// variant 0 renders the mobile button, any other value the TV button
class ProfileButtonContent(
    val viewState: ProfileButtonViewState,
    val modifier: Modifier,
    val onClick: () -> Unit,
    val variant: Int
) : Function2<ComposerImpl, Int, Unit> {
    override fun invoke(
        composer: ComposerImpl,
        changed: Int
    ) {
        when (variant) {
            0 -> {
                // This skips only when the low two bits of changed equal 2 and the composer can
                // skip. Changed 2 skips, while 0, 1 or 3 runs the call.
                if ((changed and 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Tracing starts and ends only while a trace is in progress, and the start and
                    // end must stay paired around the call.
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart(
                            "be.pellatix.lfvp.profile.presentation.composable.ProfileButton.<anonymous> (ProfileButton.kt:39)"
                        )
                    }
                    // The mobile call takes two trailing zero ints, but the TV call below takes
                    // one, so the two calls cannot be swapped as they stand.
                    Strings.MobileProfileButton(
                        viewState,
                        modifier,
                        onClick,
                        composer,
                        0,
                        0
                    )
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }
            else -> {
                if ((changed and 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart(
                            "be.pellatix.lfvp.profile.presentation.composable.ProfileButton.<anonymous> (ProfileButton.kt:40)"
                        )
                    }
                    Strings.TvProfileButton(
                        viewState,
                        modifier,
                        onClick,
                        composer,
                        0
                    )
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }
        }
    }
}
