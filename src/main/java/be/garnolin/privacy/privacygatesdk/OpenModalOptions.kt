/*
 * Optional settings for opening the modal; both default to null when omitted.
 */
package be.garnolin.privacy.privacygatesdk

data class OpenModalOptions(
    val purposeToHighlight: String? = null,
    val darkModeEnabled: Boolean? = null,
)
