package be.pellatix.lfvp.libs.videoplayerview.domain

/**
 * What the player view holds: nothing, a video being loaded, or a loaded [video].
 */
sealed class LfvpVideoState {
    object NoVideo : LfvpVideoState()

    object Loading : LfvpVideoState()

    data class Video(val video: LfvpVideo, val isRetryAttempt: Boolean = false) : LfvpVideoState()
}
