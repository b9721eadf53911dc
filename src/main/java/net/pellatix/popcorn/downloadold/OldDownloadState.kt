/*
 * Download states, each carrying a string value equal to its own name.
 */
package net.pellatix.popcorn.downloadold

enum class OldDownloadState(val stringValue: String) {

    INITIATING("INITIATING"),
    INITIATED("INITIATED"),
    COMPLETED("COMPLETED"),
    FAILED("FAILED")
}
