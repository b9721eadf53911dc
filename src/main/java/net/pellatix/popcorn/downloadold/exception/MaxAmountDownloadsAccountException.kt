package net.pellatix.popcorn.downloadold.exception

/**
 * Exception that is thrown when you hit the maximum
 * amount of downloads for an account
 */
class MaxAmountDownloadsAccountException(
    val maxAmountDownloads: Int
) : Exception(
    "The maximum amount of downloads for this account has been reached ($maxAmountDownloads)"
)
