/*
 * The outcome of a download click; OK is its only value.
 */
package be.pellatix.lfvp.details.interactors

enum class DownloadButtonClickedResult {
    OK,
}
