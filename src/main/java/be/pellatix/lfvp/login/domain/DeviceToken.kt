package be.pellatix.lfvp.login.domain

/**
 * A device code of the TV login: the code to poll with, what the user enters where, the address
 * with the code filled in (the QR code) and, in milliseconds, how long it holds and how often to poll.
 */
data class DeviceToken(
    val deviceCode: String,
    val userCode: String,
    val verificationUri: String,
    val loginUrl: String,
    val expiresIn: Long,
    val interval: Long,
)
