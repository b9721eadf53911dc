/*
 * Lists the phases of a download's lifecycle, and each phase carries a string equal to its
 * constant name.
 */
package net.pellatix.popcorn.download

enum class DownloadState(val stringValue: String) {
    INITIATING("INITIATING"),
    INITIATED("INITIATED"),
    COMPLETED("COMPLETED"),
    FAILED("FAILED")
}
