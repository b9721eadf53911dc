/*
 * Holds one video context's download state as a JSON-serializable pair of strings.
 */
package net.pellatix.popcorn.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadStateSummary(
    val videoContextId: String,
    val state: String,
) {
    /**
     * String values the state field may carry; the field itself accepts any string.
     */
    companion object {
        const val STATE_COMPLETED = "COMPLETED"
        const val STATE_FAILED = "FAILED"
        const val STATE_INITIATING = "INITIATING"
        const val STATE_INITIATED = "INITIATED"
    }
}
