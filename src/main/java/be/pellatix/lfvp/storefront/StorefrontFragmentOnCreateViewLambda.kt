/*
 * Renders the storefront screen from a fragment's view state and records where focus parents sit
 * for D-pad navigation. One `Function2` class does both jobs, and `classId` decides how it reads
 * its two arguments. In modes 0 to 2 the arguments are the caller's composer and changed flags,
 * handed to one of three nested composables. In every other mode they are a key event and layout
 * coordinates, which write to or clear the entry for the receiver key in
 * `CurrentFocusParentInfoHolder.parentInfoQueue`. The composables nest from resource provider to
 * config provider to `StorefrontScreenContent`, which reads `viewState.value` and gives
 * `FormFactorAwareStorefrontScreen` its callbacks.
 */
package be.pellatix.lfvp.storefront

import android.view.KeyEvent as AndroidKeyEvent
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent
import arrow.resilience.`Schedule$step$1` as ScheduleStep1
import be.pellatix.lfvp.designsystem.CurrentFocusParentInfoHolder
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.live.presentation.`LiveFragment$onAttach$1` as LiveFragmentOnAttach1
import be.pellatix.lfvp.settings.`SettingsFragment$onCreateView$1$1` as SettingsFragmentOnCreateView11
import be.pellatix.lfvp.storefront.`StorefrontFragment$onCreateView$1$1$1$1$1$23$1` as StorefrontFragmentOnCreateView23Lambda1
import be.pellatix.lfvp.storefront.`StorefrontFragment$onCreateView$1$1$1$1$1$26$1` as StorefrontFragmentOnCreateView26Lambda1
import be.pellatix.lfvp.storefront.`StorefrontFragment$onCreateView$1$1$1$1$1$4$1` as StorefrontFragmentOnCreateViewLambda4Lambda1
import be.pellatix.lfvp.storefront.`StorefrontFragment$onCreateView$1$1$1$1$1$6$1` as StorefrontFragmentOnCreateViewLambda6Lambda1
import be.pellatix.lfvp.storefront.presentation.StorefrontResourceProvider
import be.pellatix.lfvp.storefront.presentation.composables.ProvideStorefrontComposeConfigProvider
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontViewState
import coil3.network.cachecontrol.`CacheControlCacheStrategy$1` as CacheControlCacheStrategy1
import coil3.util.FormFactorAwareStorefrontScreen
import kotlinx.coroutines.`JobKt__JobKt$invokeOnCompletion$1` as JobKtInvokeOnCompletion1

/**
 * Shared two-argument callback for the storefront screen.
 *
 * Modes 0 to 2 are composable content (resource provider, screen, config provider);
 * any other mode tracks the size and offset of the focused parent for a key.
 */
@Suppress("UNCHECKED_CAST")
class StorefrontFragmentOnCreateViewLambda(
    val classId: Int,
    val receiver: Any,
    val captured: Any?
) : Function2<Any?, Any?, Unit> {
    /**
     * Each branch casts `receiver` and `captured` to the types its mode expects. A mismatched
     * `classId` for the supplied objects fails with a `ClassCastException` rather than falling
     * through.
     */
    override fun invoke(first: Any?, second: Any?) {
        when (classId) {
            // Mode 0 starts at the outermost wrapper, so the screen gets both the resource
            // provider and the config provider. Mode 2 enters below the resource provider, and
            // mode 1 goes straight to the screen with neither wrapper added here.
            0 -> runComposable(first, second) {
                ResourceProviderContent(
                    receiver as StorefrontFragment,
                    captured as MutableState<StorefrontViewState>
                )
            }
            1 -> runComposable(first, second) {
                StorefrontScreenContent(
                    receiver as StorefrontFragment,
                    captured as MutableState<StorefrontViewState>
                )
            }
            2 -> runComposable(first, second) {
                ConfigProviderContent(
                    receiver as StorefrontFragment,
                    captured as MutableState<StorefrontViewState>
                )
            }
            else -> run {
                // A null event gives a null `nativeKeyEvent`, so the keyCode checked below is null
                // too. It then never matches a D-pad code, and nothing is removed.
                val nativeKeyEvent = (first as KeyEvent?)?.nativeKeyEvent
                val coordinates = second as LayoutCoordinates?
                val key = receiver as String
                val orientation = captured as Orientation
                // Non-null coordinates mean a layout pass has reported a position, so the parent
                // info is recorded. Null coordinates mean only a key event arrived, which can only
                // clear the entry.
                if (coordinates != null) {
                    // The bounds are relative to the parent layout, not the window. For a vertical
                    // parent 300 px tall whose top sits 120 px into its parent, this stores size
                    // 300f and offset 120f.
                    val bounds = coordinates.boundsInParent()
                    val parentInfo = CurrentFocusParentInfoHolder.ParentInfo().apply {
                        size = when (orientation) {
                            // The size comes from the integer pixel size of the coordinates,
                            // converted to Float, while the offset is already a Float taken from
                            // the bounds.
                            Orientation.Vertical -> coordinates.size.height.toFloat()
                            Orientation.Horizontal -> coordinates.size.width.toFloat()
                        }
                        offset = when (orientation) {
                            Orientation.Vertical -> bounds.top
                            Orientation.Horizontal -> bounds.left
                        }
                    }
                    // The entry is stored under the receiver string, so separate focus parents
                    // with different keys keep separate info.
                    CurrentFocusParentInfoHolder.parentInfoQueue.put(key, parentInfo)
                } else {
                    // Moving focus along the orientation drops the stored parent info.
                    val keyCodes = when (orientation) {
                        Orientation.Vertical -> listOf(
                            AndroidKeyEvent.KEYCODE_DPAD_UP, AndroidKeyEvent.KEYCODE_DPAD_DOWN
                        )
                        Orientation.Horizontal -> listOf(
                            AndroidKeyEvent.KEYCODE_DPAD_LEFT, AndroidKeyEvent.KEYCODE_DPAD_RIGHT
                        )
                    }
                    // Only the two arrows along the configured axis clear the entry. With
                    // Horizontal orientation, DPAD_LEFT removes the entry for this key, while
                    // DPAD_UP leaves it in place.
                    if (keyCodes.contains(nativeKeyEvent?.keyCode)) {
                        CurrentFocusParentInfoHolder.parentInfoQueue.remove(key)
                    }
                }
            }
        }
    }

    // A composable lambda compiles to (Composer, Int) -> Unit; run it with the caller's composer.
    private fun runComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
    }
}

/**
 * Supplies the fragment context's resource provider to everything below, then continues into the
 * config provider layer.
 */
@Composable
private fun ResourceProviderContent(
    fragment: StorefrontFragment,
    viewState: MutableState<StorefrontViewState>
) {
    StorefrontResourceProvider(fragment.context.resourceProvider) {
        ConfigProviderContent(fragment, viewState)
    }
}

/**
 * Adds the storefront compose config provider around the screen. It is reached directly in mode 2
 * or through `ResourceProviderContent` in mode 0.
 */
@Composable
private fun ConfigProviderContent(
    fragment: StorefrontFragment,
    viewState: MutableState<StorefrontViewState>
) {
    ProvideStorefrontComposeConfigProvider {
        StorefrontScreenContent(fragment, viewState)
    }
}

/**
 * Reading `viewState.value` here subscribes this composable to the `MutableState`, so replacing
 * the view state recomposes the screen with the new value.
 */
@Composable
private fun StorefrontScreenContent(
    fragment: StorefrontFragment,
    viewState: MutableState<StorefrontViewState>
) {
    // The form factor is read from the composition local and only used as a `remember` key below.
    // When it changes, the one callback that captures it is rebuilt.
    val formFactor = LocalFormFactor.current
    // The arguments are positional, so their order must match the parameter list of
    // `FormFactorAwareStorefrontScreen`. Moving one shifts every callback into the wrong slot.
    FormFactorAwareStorefrontScreen(
        viewState.value,
        fragment.trailerViewModel,
        fragment.context.videoPlayerViewProvider,
        null,
        remember(fragment.viewmodel) {
            // Each `remember` keyed on `fragment.viewmodel` returns the same callback object
            // across recompositions and builds a new one only when the viewmodel instance changes.
            // The integer passed alongside the viewmodel selects behaviour inside that callback
            // class and is not interpreted here.
            CacheControlCacheStrategy1(fragment.viewmodel, 20)
        },
        remember(fragment.viewmodel) {
            CacheControlCacheStrategy1(fragment.viewmodel, 22)
        },
        remember(fragment.viewmodel) {
            CacheControlCacheStrategy1(fragment.viewmodel, 23)
        },
        remember(fragment.viewmodel) {
            StorefrontFragmentOnCreateViewLambda4Lambda1(fragment.viewmodel)
        },
        remember(fragment.viewmodel) {
            JobKtInvokeOnCompletion1(fragment.viewmodel, 2)
        },
        remember(fragment.viewmodel) {
            StorefrontFragmentOnCreateViewLambda6Lambda1(fragment.viewmodel, 0)
        },
        remember(fragment.viewmodel) {
            JobKtInvokeOnCompletion1(fragment.viewmodel, 3)
        },
        remember(fragment.viewmodel) {
            StorefrontFragmentOnCreateViewLambda6Lambda1(fragment.viewmodel, 8)
        },
        remember(fragment.viewmodel) {
            JobKtInvokeOnCompletion1(fragment.viewmodel, 4)
        },
        remember(fragment.viewmodel) {
            CacheControlCacheStrategy1(fragment.viewmodel, 21)
        },
        remember(fragment.viewmodel) {
            LiveFragmentOnAttach1(fragment.viewmodel, 26)
        },
        remember(fragment.viewmodel) {
            StorefrontFragmentOnCreateViewLambda6Lambda1(fragment.viewmodel, 2)
        },
        remember(fragment.viewmodel) {
            LiveFragmentOnAttach1(fragment.viewmodel, 27)
        },
        remember(fragment.viewmodel) {
            StorefrontFragmentOnCreateViewLambda6Lambda1(fragment.viewmodel, 3)
        },
        remember(fragment.viewmodel) {
            ScheduleStep1(fragment.viewmodel, 11)
        },
        remember(fragment.viewmodel) {
            LiveFragmentOnAttach1(fragment.viewmodel, 28)
        },
        remember(fragment.viewmodel) {
            ScheduleStep1(fragment.viewmodel, 12)
        },
        remember(fragment.viewmodel) {
            LiveFragmentOnAttach1(fragment.viewmodel, 29)
        },
        remember(fragment.viewmodel) {
            ScheduleStep1(fragment.viewmodel, 13)
        },
        remember(fragment.viewmodel) {
            StorefrontFragmentOnCreateViewLambda6Lambda1(fragment.viewmodel, 4)
        },
        remember(fragment.viewmodel) {
            JobKtInvokeOnCompletion1(fragment.viewmodel, 1)
        },
        remember(fragment.viewmodel) {
            StorefrontFragmentOnCreateViewLambda6Lambda1(fragment.viewmodel, 5)
        },
        remember(fragment) {
            // This callback captures the whole fragment rather than its viewmodel, so it is keyed
            // on the fragment and survives a viewmodel swap on the same fragment.
            StorefrontFragmentOnCreateView23Lambda1(fragment, 0)
        },
        remember(fragment.viewmodel) {
            StorefrontFragmentOnCreateViewLambda6Lambda1(fragment.viewmodel, 6)
        },
        remember(fragment.viewmodel) {
            StorefrontFragmentOnCreateViewLambda6Lambda1(fragment.viewmodel, 7)
        },
        remember(fragment.viewmodel) {
            StorefrontFragmentOnCreateView26Lambda1(fragment.viewmodel)
        },
        remember(fragment, formFactor) {
            // Keyed on both the fragment and the form factor, because it captures both. A form
            // factor change alone yields a fresh instance.
            SettingsFragmentOnCreateView11(12, fragment, formFactor)
        },
        remember(fragment) {
            // Same class as the earlier fragment-keyed callback but with selector 1. The two are
            // distinct objects in different argument slots.
            StorefrontFragmentOnCreateView23Lambda1(fragment, 1)
        },
        remember(fragment.viewmodel) {
            // Last argument of the call. It follows the same viewmodel-keyed remember pattern as
            // the others.
            ScheduleStep1(fragment.viewmodel, 14)
        }
    )
}
