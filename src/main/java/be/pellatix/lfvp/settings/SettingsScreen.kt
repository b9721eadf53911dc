/*
 * Wraps the settings content in the design system's contrasting color provider, using the dark UI
 * base color. The view state and every callback are passed through unchanged.
 */
package be.pellatix.lfvp.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.designsystem.ProvideContrastingColor
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.settings.presentation.SettingsViewState
import be.pellatix.lfvp.settings.presentation.compose.SettingsScreenContent

/**
 * The modifier has no default value, so every caller must pass one.
 */
@Composable
fun SettingsScreen(
    viewState: SettingsViewState,
    onBackButtonClicked: () -> Unit,
    onDownloadsCheckedChange: (Boolean) -> Unit,
    onPushNotificationsCheckChanged: (Boolean) -> Unit,
    onPushCategoryCheckChanged: (String, Boolean) -> Unit,
    modifier: Modifier,
) {
    // All of SettingsScreenContent is composed inside this provider, so it sees the color resolved
    // from baseColorUiDark1.
    ProvideContrastingColor(lfvpStyleDictionary.baseColorUiDark1.getColor()) {
        SettingsScreenContent(
            modifier = modifier,
            onBackButtonClicked = onBackButtonClicked,
            viewState = viewState,
            onPushNotificationsCheckChanged = onPushNotificationsCheckChanged,
            onPushCategoryCheckChanged = onPushCategoryCheckChanged,
            onDownloadsCheckedChange = onDownloadsCheckedChange
        )
    }
}
