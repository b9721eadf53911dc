/*
 * Sets up the composition that draws the sharing-detected wizard. It nests the view-model owner,
 * contrast, theme and ripple providers, works out the form factor, and collects the fragment's
 * view-model state. It then hands SharingDetectedScreen that state, the view model's click
 * handlers and one analytics lambda for each step.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.LfvpContrastColorProvider
import be.pellatix.lfvp.designsystem.LfvpRippleConfigurationProvider
import be.pellatix.lfvp.designsystem.MaterialThemeProvider
import be.pellatix.lfvp.designsystem.defaultContrastProvider
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.libs.common.R
import be.pellatix.vtmgo.features.limit.account.sharing.VtmGoAccountSharingResourceProvider

/** Wraps the wizard in the design system providers and feeds it the view model's state. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun OnCreateViewContent(
    fragment: SharingDetectedWizardFragment,
    owner: ViewModelStoreOwner,
) {
    // The owner is the fragment on TV and the activity otherwise (see
    // SharingDetectedWizardFragment.onCreateView), so it decides where view models looked up
    // inside this composition are stored.
    CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
        LfvpContrastColorProvider(defaultContrastProvider(lfvpStyleDictionary)) {
            MaterialThemeProvider {
                LfvpRippleConfigurationProvider {
                    val context = LocalContext.current
                    // Resolved in this order: the is_tv resource wins, then smallest width. A
                    // 720dp-wide tablet becomes TABLET_SW600, and a 599dp phone becomes PHONE. The
                    // fragment repeats this same check when it picks its view type.
                    val formFactor = if (context.resources.getBoolean(R.bool.is_tv)) {
                        FormFactorType.TV
                    } else if (context.resources.configuration.smallestScreenWidthDp >= 600) {
                        FormFactorType.TABLET_SW600
                    } else {
                        FormFactorType.PHONE
                    }
                    // Minimum touch-target enforcement stays on for phones and tablets and is
                    // turned off only for TV.
                    CompositionLocalProvider(
                        LocalMinimumInteractiveComponentEnforcement provides (formFactor != FormFactorType.TV),
                    ) {
                        // Collects only while the lifecycle is at least STARTED. Each new state
                        // value recomposes the screen below.
                        val state by fragment.viewModel._state.collectAsStateWithLifecycle()

                        // Supplies the icon resources that LocationRequest, LocationConfirm and
                        // LocationComplete read from LocalAccountSharingResourceProvider.
                        CompositionLocalProvider(
                            LocalAccountSharingResourceProvider provides VtmGoAccountSharingResourceProvider.INSTANCE,
                        ) {
                            val viewModel = fragment.viewModel
                            // Click handlers are bound method references to the view model. Each
                            // "shown" callback is a separate OnCreateViewAnalyticsLambda carrying
                            // its own screen name.
                            SharingDetectedScreen(
                                state = state,
                                onContinueButtonClicked = viewModel::onIntroContinueClicked,
                                onLaterButtonClicked = viewModel::onLaterButtonClicked,
                                onSetHomeLocationButtonClicked = viewModel::onSetHomeLocationButtonClicked,
                                onLocationConfirmButtonClicked = viewModel::onLocationConfirmButtonClicked,
                                onLocationCompleteButtonClicked = viewModel::onLocationCompleteButtonClicked,
                                onIntroShown = OnCreateViewAnalyticsLambda(fragment, "sharing_detected_intro"),
                                onLocationRequestShown = OnCreateViewAnalyticsLambda(fragment, "sharing_detected_location_request"),
                                onLocationConfirmShown = OnCreateViewAnalyticsLambda(fragment, "sharing_detected_location_confirm"),
                                onLocationCompleteShown = OnCreateViewAnalyticsLambda(fragment, "sharing_detected_location_complete"),
                            )
                        }
                    }
                }
            }
        }
    }
}
