package be.pellatix.lfvp.login.presentation.qr

/**
 * The TV login screen: loading a device code, or the code with where to enter it.
 */
sealed interface QrLoginViewState {
    data object Loading : QrLoginViewState

    /**
     * [loginUrl] has the code filled in: the QR code leads there.
     */
    data class Loaded(
        val userCode: String,
        val verificationUri: String,
        val loginUrl: String,
        val background: LandingBackground?,
    ) : QrLoginViewState

    data class LandingBackground(val url: String?)
}
