/*
 * Lays out the settings screen in Compose from a SettingsViewState and plain callbacks. The
 * toggles never change state themselves; they report the requested new value. The caller must
 * supply a new view state before a switch visibly moves.
 */
package be.pellatix.lfvp.settings.presentation.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.settings.presentation.SettingsViewState

/**
 * The settings screen: the toolbar with the title and back, then the loading state or the list of
 * the notification section (the push toggle, then one indented toggle per category while push is
 * on), a gap and the downloads section.
 */
@Composable
internal fun SettingsScreenContent(
    modifier: Modifier,
    onBackButtonClicked: () -> Unit,
    viewState: SettingsViewState,
    onPushNotificationsCheckChanged: (Boolean) -> Unit,
    onPushCategoryCheckChanged: (String, Boolean) -> Unit,
    onDownloadsCheckedChange: (Boolean) -> Unit,
) {
    // SettingsResourceProvider supplies the screen's fixed texts: the title, and the title, label
    // and description of each section.
    val resources = SettingsResourceProvider
    // The test tag is on the whole column, so it covers the content as well as the toolbar.
    Column(modifier.testTag("settings_toolbar")) {
        // Padding is applied after clickable, so the 16dp around the arrow is part of the touch
        // target. The content description gives screen readers a word to announce instead of the
        // arrow glyph.
        Text(
            "←",
            Modifier.clickable(onClick = onBackButtonClicked).padding(16.dp).semantics { contentDescription = "back" },
        )
        Text(resources.title, Modifier.padding(horizontal = 16.dp))
        // While loading, only a centered spinner shows below the title, and the list is not
        // composed.
        if (viewState.isLoading) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        } else {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
                // On wide screens the list is capped at 512dp and centered at the top.
                LazyColumn(
                    Modifier.widthIn(max = 512.dp),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                ) {
                    item {
                        SectionTitle(resources.notification.title)
                        SettingsToggle(
                            SettingsSwitchViewState(resources.notification.label, null, viewState.push.enabled, false),
                            onPushNotificationsCheckChanged,
                        )
                    }
                    // Category toggles exist only while push is on, so switching push off removes
                    // them from the list.
                    if (viewState.push.enabled) {
                        // Rows are keyed by category id so Compose keeps each row's state when
                        // categories reorder. A duplicate id in the list makes LazyColumn throw.
                        items(viewState.push.categories, key = { it.id.id }) { category ->
                            SettingsToggle(SettingsSwitchViewState(category.name, null, category.enabled, true)) {
                                // Sends the raw id string and the requested value.
                                onPushCategoryCheckChanged(category.id.id, it)
                            }
                        }
                    }
                    item(content = ComposableSingletons.gapItem)
                    item {
                        SectionTitle(resources.downloads.title)
                        // The downloads switch shows downloadOnWifiOnly, and it is the only toggle
                        // here that has a description.
                        SettingsToggle(
                            SettingsSwitchViewState(
                                resources.downloads.label,
                                resources.downloads.description,
                                viewState.downloads.downloadOnWifiOnly,
                                false,
                            ),
                            onDownloadsCheckedChange,
                        )
                    }
                }
            }
        }
    }
}

@Composable
internal fun SectionTitle(title: String) {
    Text(title, Modifier.padding(vertical = 8.dp))
}

/**
 * A click anywhere on the row sends the inverse of the shown state.
 */
@Composable
internal fun SettingsToggle(state: SettingsSwitchViewState, onCheckChanged: (Boolean) -> Unit) {
    // The tag holds the label and the checked state, for example "Downloads toggle true", so tests
    // can find a toggle by its state. The tag changes whenever the state changes.
    Row(
        Modifier
            .testTag("${state.label} toggle ${state.isChecked}")
            .clickable { onCheckChanged(!state.isChecked) }
            .fillMaxWidth()
            .padding(start = if (state.indented) 24.dp else 0.dp, top = 8.dp, bottom = 8.dp),
        verticalAlignment = if (state.description == null) Alignment.CenterVertically else Alignment.Top,
    ) {
        // Weight gives the texts all the width the switch does not take.
        Column(Modifier.weight(1f)) {
            Text(state.label)
            state.description?.let { Text(it) }
        }
        // A null onCheckedChange makes the switch display only, so the row's clickable is the
        // single handler and one tap is never handled twice.
        Switch(checked = state.isChecked, onCheckedChange = null)
    }
}
