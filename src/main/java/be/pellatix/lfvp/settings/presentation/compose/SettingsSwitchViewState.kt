/*
 * Describes one switch row in the settings list: label, optional description, checked state and
 * indentation.
 */
package be.pellatix.lfvp.settings.presentation.compose

data class SettingsSwitchViewState(
    val label: String,
    val description: String?,
    val isChecked: Boolean,
    val indented: Boolean,
)
