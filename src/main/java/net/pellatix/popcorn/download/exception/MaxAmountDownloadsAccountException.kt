package net.pellatix.popcorn.download.exception

/**
 * Exception to indicate that the user has reached the [maxAmountDownloads] allowed
 * for this account.
 *
 * @param maxAmountDownloads max amount allowed.
 */
class MaxAmountDownloadsAccountException(val maxAmountDownloads: Int) : Exception("The maximum amount of downloads for this account has been reached ($maxAmountDownloads)")
