package be.pellatix.lfvp.login.network

/**
 * The device login's start: the client and the scopes it asks for.
 */
data class AuthorizeBody(val clientId: String, val scopes: String)

/**
 * The device login's answer: the code to poll with, the code and page the user goes to, how long the codes hold
 * and how often to poll (seconds).
 */
data class AuthorizeResponse(
    val deviceCode: String,
    val userCode: String,
    val verificationUri: String,
    val expiresIn: Long,
    val interval: Long?,
    val verificationUriComplete: String,
)

/**
 * The exchange of a confirmed device code for tokens.
 */
data class ExchangeBody(val clientId: String, val deviceCode: String, val grantType: String)

/**
 * The device a token is asked for: its id and name.
 */
data class DeviceTokenRequest(val id: String, val name: String)
