package be.pellatix.lfvp.network

/** A refreshed LFVP token with the moment it expires, in epoch milliseconds. */
data class TokenRefreshResponse(
    val lfvpToken: String,
    val expiredTimestamp: Long,
)
