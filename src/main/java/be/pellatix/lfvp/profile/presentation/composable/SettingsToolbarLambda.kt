/*
 * Renders the settings screen inside a toolbar slot, crossfading between its loading and loaded
 * forms. The state, modifier and change handlers are fixed at construction, and invoke forwards
 * them unchanged to SettingsScreenContent. Showing new settings state therefore needs a new
 * instance.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import be.pellatix.lfvp.designsystem.ToolbarInformation
import be.pellatix.lfvp.settings.presentation.SettingsViewState
import be.pellatix.lfvp.settings.presentation.compose.SettingsScreenContent

/**
 * The handlers take untyped arguments and are passed through as they are, so their meaning is set
 * by SettingsScreenContent.
 */
class SettingsToolbarLambda(
    private val settingsViewState: SettingsViewState,
    private val modifier: Modifier,
    private val onTopLeftClicked: (Any?) -> Unit,
    private val onSettingChanged: (Any?, Any?) -> Unit,
    private val onHideProfilesChanged: (Any?) -> Unit,
) {
    /**
     * The scope and toolbarInformation parameters are accepted but not used in the body.
     */
    @Composable
    operator fun invoke(
        scope: BoxScope,
        toolbarInformation: ToolbarInformation,
    ) {
        // The crossfade is keyed on the loading flag only. Each side receives its own loading
        // value while the same stored state object is passed to both.
        Crossfade(
            targetState = settingsViewState.loading,
            label = "Settings loading transition",
        ) { loading ->
            SettingsScreenContent(
                loading,
                modifier,
                settingsViewState,
                onTopLeftClicked,
                onSettingChanged,
                onHideProfilesChanged,
            )
        }
    }
}
