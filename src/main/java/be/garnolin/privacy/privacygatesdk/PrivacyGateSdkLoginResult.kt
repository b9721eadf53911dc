package be.garnolin.privacy.privacygatesdk

/**
 * A null access token means the login was cancelled.
 */
data class PrivacyGateSdkLoginResult(val accessToken: String?)
