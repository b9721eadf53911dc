/*
 * Renders the marketing pop-up inside the design-system contrast, theme and ripple providers,
 * choosing a mobile modal dialog or a TV pop-up from the variant of the view state. The form
 * factor is read from resources and only used to decide whether minimum touch-target enforcement
 * applies. Every user action goes through one of three helpers that report to the dialog's view
 * model and then pop the dialog with navigateUp. The two call-to-action helpers also hand the
 * button's target to the marketing context navigator, passing the dialog as the origin.
 */
package be.pellatix.lfvp.marketingmessages.overlay

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.fragment.findNavController
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.DarkModalDialog
import be.pellatix.lfvp.designsystem.LfvpContrastColorProvider
import be.pellatix.lfvp.designsystem.LfvpRippleConfigurationProvider
import be.pellatix.lfvp.designsystem.MaterialThemeProvider
import be.pellatix.lfvp.designsystem.MobilePopUp
import be.pellatix.lfvp.designsystem.PopUpViewState
import be.pellatix.lfvp.designsystem.TvPopUp
import be.pellatix.lfvp.designsystem.defaultContrastProvider
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.libs.common.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun MarketingPopUpContent(
    state: MarketingPopUpViewModel.ViewState,
    dialog: MarketingPopUpDialog,
) {
    LfvpContrastColorProvider(defaultContrastProvider(lfvpStyleDictionary)) {
        MaterialThemeProvider {
            LfvpRippleConfigurationProvider {
                val context = LocalContext.current
                // The is_tv flag wins over screen width, so a TV with a large smallest width is
                // still TV; a non-TV device with smallestScreenWidthDp 720 becomes TABLET_SW600,
                // one with 480 becomes PHONE.
                val formFactorType = when {
                    context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
                    context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
                    else -> FormFactorType.PHONE
                }

                // Enforcement is true for phone and tablet and false only for TV, so the
                // phone/tablet split above has no further effect here.
                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides (formFactorType != FormFactorType.TV)) {
                    PopUpContent(
                        state = state,
                        dialog = dialog,
                    )
                }
            }
        }
    }
}

@Composable
private fun PopUpContent(
    state: MarketingPopUpViewModel.ViewState,
    dialog: MarketingPopUpDialog
) {
    // On mobile, both the dialog's dismiss request and the close button call closePopUp, so the
    // same dismissal is reported whichever path the user takes.
    when (val viewState = state.popUpState) {
        is PopUpViewState.Mobile -> DarkModalDialog(
            onDismissRequest = { closePopUp(dialog) },
            content = {
                MobilePopUp(
                    onCloseClick = { closePopUp(dialog) },
                    viewState = viewState,
                    onPrimaryButtonClicked = { onPrimaryClick(dialog) },
                    onSecondaryButtonClicked = { onSecondaryClick(dialog) },
                )
            },
        )

        is PopUpViewState.Tv -> TvPopUp(
            viewState = viewState,
            onPrimaryCallToActionClicked = { onPrimaryClick(dialog) },
            onSecondaryCallToActionClicked = { onSecondaryClick(dialog) },
            onCloseClicked = { closePopUp(dialog) },
        )
    }
}

private fun closePopUp(dialog: MarketingPopUpDialog) {
    // The dismissal is reported before navigateUp removes the dialog destination.
    dialog.viewModel.onPopUpDismissed(dialog.getPopUp(), dialog.getTrackingMetaData())
    dialog.findNavController().navigateUp()
}

/**
 * Reports the primary call to action by its label, closes the pop-up, then navigates to that call
 * to action's target.
 */
private fun onPrimaryClick(dialog: MarketingPopUpDialog) {
    dialog.viewModel.onCallToActionClicked(
        dialog.getPopUp(),
        dialog.getTrackingMetaData(),
        dialog.getPopUp().callToAction.label,
    )
    // The pop-up is popped before the navigator is asked to open the target.
    dialog.findNavController().navigateUp()
    dialog.marketingContext.navigator.navigateTo(
        dialog,
        dialog.getPopUp().callToAction.target
    )
}

private fun onSecondaryClick(dialog: MarketingPopUpDialog) {
    // The non-null assertion makes this valid only for pop-ups that carry a secondary call to
    // action; for any other pop-up it throws NullPointerException before anything is reported.
    val secondaryCallToAction = dialog.getPopUp().secondaryCallToAction!!
    dialog.viewModel.onCallToActionClicked(
        dialog.getPopUp(),
        dialog.getTrackingMetaData(),
        secondaryCallToAction.label,
    )
    dialog.findNavController().navigateUp()
    dialog.marketingContext.navigator.navigateTo(
        dialog,
        secondaryCallToAction.target
    )
}
