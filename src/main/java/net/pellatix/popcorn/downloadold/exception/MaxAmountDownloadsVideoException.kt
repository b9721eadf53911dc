package net.pellatix.popcorn.downloadold.exception

/**
 * Exception that is thrown when you hit the maximum
 * amount of times a video can be downloaded with an account
 */
class MaxAmountDownloadsVideoException(
    val maxAmountDownloads: Int
) : Exception(
    "The maximum amount of times this video can be downloaded with this account has been reached ($maxAmountDownloads)"
)
