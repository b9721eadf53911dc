package net.pellatix.popcorn.download.exception

/**
 * Exception to indicate that the user has downloaded the video successfully [maxAmountDownloads] times
 * and this limit is reached.
 *
 * @param maxAmountDownloads the amount of downloads performed and reached the limit.
 */
class MaxAmountDownloadsVideoException(val maxAmountDownloads: Int) : Exception("The maximum amount of times this video can be downloaded with this account has been reached ($maxAmountDownloads)")
