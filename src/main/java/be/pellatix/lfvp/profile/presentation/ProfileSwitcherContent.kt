/*
 * Builds the profile switcher's Compose tree for a ProfileSwitcherFragment. ProfileSwitcherRoot
 * wraps everything in contrast colours, the Material theme, ripple settings, touch-target rules
 * and the profile resource provider. ProfileSwitcherContent then collects the view model's state
 * and passes it, with handlers from the fragment and view model, into ProfileSwitcherScreen. After
 * each recomposition the fragment gets the current state so it can turn back-press interception on
 * or off.
 */
package be.pellatix.lfvp.profile.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import be.pellatix.lfvp.designsystem.LfvpContrastColorProvider
import be.pellatix.lfvp.designsystem.LfvpRippleConfigurationProvider
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.MaterialThemeProvider
import be.pellatix.lfvp.designsystem.defaultContrastProvider
import be.pellatix.lfvp.designsystem.toComposeBrush
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.profile.presentation.composable.ProfileResourceProvider
import be.pellatix.lfvp.profile.presentation.composable.ProfileSwitcherScreen

@Composable
private fun ProfileSwitcherContent(
    fragment: ProfileSwitcherFragment,
) {
    // Collection runs only while the lifecycle is at least STARTED, which is the default for
    // collectAsStateWithLifecycle, so no state is gathered while the screen is stopped.
    val state by fragment.viewModel.state.collectAsStateWithLifecycle()
    // SideEffect runs after every committed recomposition, so the back callback's enabled flag
    // always follows the state that was just drawn.
    SideEffect {
        fragment.onViewStateChanged(state)
    }
    // UI actions go either to the view model or to fragment methods that drop the extra screen
    // arguments before calling the view model.
    ProfileSwitcherScreen(
        callbacks = fragment.profileCtx.callbacks.tracker,
        state = state,
        onProfileItemClicked = fragment.viewModel::onProfileItemClicked,
        onAddProfileClicked = fragment::addProfileSelected,
        onEditProfileClicked = fragment::editProfileSelected,
        onManageProfilesClicked = fragment.viewModel::onManageProfilesClicked,
        onBack = fragment::onBackPressed,
        isValidPin = fragment.profileCtx.mathCodeChallengeValidator::isValid,
        onCorrectPinEntered = fragment.viewModel::onCorrectPinEntered,
        onIncorrectPinEntered = fragment.viewModel::onIncorrectPinEntered,
        onDismisPinChallengeDialog = fragment.viewModel::onMathCodeDismissRequest,
        modifier = Modifier
            .fillMaxSize()
            .background(lfvpStyleDictionary.baseColorUiDark1.toComposeBrush()),
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ProfileSwitcherRoot(
    fragment: ProfileSwitcherFragment,
) {
    // This is read from resources on every composition, so it follows the same TV flag the
    // fragment uses to pick its view type.
    val isTv = LocalContext.current.resources.getBoolean(R.bool.is_tv)
    LfvpContrastColorProvider(
        provider = defaultContrastProvider(
            dictionary = lfvpStyleDictionary,
        ),
    ) {
        MaterialThemeProvider {
            LfvpRippleConfigurationProvider {
                // The minimum touch-target size is enforced only off TV, where input is by touch
                // rather than by focus.
                CompositionLocalProvider(
                    LocalMinimumInteractiveComponentEnforcement provides !isTv,
                ) {
                    ProfileResourceProvider(
                        provider = fragment.profileCtx.resourceProvider
                    ) {
                        ProfileSwitcherContent(fragment = fragment)
                    }
                }
            }
        }
    }
}
