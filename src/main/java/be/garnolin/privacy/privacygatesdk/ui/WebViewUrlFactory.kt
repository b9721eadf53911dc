/*
 * Builds the web page URL for the mobile consent screen by appending consent, integrator, display,
 * SDK and device parameters as one query string.
 */
package be.garnolin.privacy.privacygatesdk.ui

import be.garnolin.privacy.privacygatesdk.observability.deviceInfo

internal object WebViewUrlFactory {

    /**
     * Gives an empty string when no purpose is given, so the parameter is left out of the URL
     * entirely.
     */
    private fun purposeToHighlightParameterString(purposeToHighlight: String?) =
        if (purposeToHighlight != null) "&purposeToHighlight=$purposeToHighlight" else ""

        fun createPrivacyGateMobilePageUrl(
        integratorId: String,
        consentId: String,
        isResurface: Boolean,
        purposeToHighlight: String?,
        language: String?,
        darkModeEnabled: Boolean?
    ): String {
        return buildString {
            append("https://static.privacy-gate.example/mobile-web-page.html?")
            append("consentId=$consentId")
            append("&integratorId=$integratorId")
            append("&isResurface=" + isResurface + purposeToHighlightParameterString(
            purposeToHighlight
            ))
            // These values go in through string templates, so a null language or darkModeEnabled
            // shows up in the URL as the text "null".
            append("&language=$language")
            append("&sdkVersion=2.8.0")
            append("&androidApiLevel=${deviceInfo.androidApiLevel}")
            append("&darkModeEnabled=$darkModeEnabled")
        }
    }

}
