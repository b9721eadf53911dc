package be.pellatix.lfvp.libs.videoplayerview.domain

import androidx.annotation.StringRes

/**
 * A part of the video the viewer may skip, from [start] to [end] (seconds): the skip goes to
 * [skipTo] (or the end), [text] labels the button, and skipping the end credits starts the next
 * episode ([startsNextEpisode]).
 */
data class Marker(
    val start: Double,
    val end: Double,
    val skipTo: Double?,
    @StringRes val text: Int,
    val type: Type,
    val startsNextEpisode: Boolean,
) {
    /**
     * Marker kinds; EndCredits is the only kind besides Default.
     */
    enum class Type {
        EndCredits,
        Default,
    }

    val isEndCredits: Boolean
        get() = type == Type.EndCredits
}
