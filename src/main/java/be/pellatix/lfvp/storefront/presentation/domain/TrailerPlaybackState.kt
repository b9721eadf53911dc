package be.pellatix.lfvp.storefront.presentation.domain

/**
 * Where the storefront's trailer is: nothing to play, loading, playing (muted or not) or played to its end.
 */
sealed class TrailerPlaybackState {
    data object None : TrailerPlaybackState()

    data object Loading : TrailerPlaybackState()

    data object Completed : TrailerPlaybackState()

    data class Playing(val isMuted: Boolean) : TrailerPlaybackState()
}
