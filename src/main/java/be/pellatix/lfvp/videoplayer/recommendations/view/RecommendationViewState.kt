package be.pellatix.lfvp.videoplayer.recommendations.view

import be.pellatix.lfvp.videoplayer.recommendations.model.Recommendation

/**
 * What the recommendation shown at the end of a video displays; [recommendation] is what its
 * buttons act on.
 */
data class RecommendationViewState(
    val title: Title,
    val synopsis: String?,
    val isInMyList: Boolean,
    val hasPlayButton: Boolean,
    val autoPlayAfterSeconds: Int?,
    val labels: List<String>,
    val recommendation: Recommendation,
    val isDissolveImageViewVisible: Boolean = false,
) {
    sealed class Title {
        val contentDescription: String
            get() = when (this) {
                is Art -> fallback
                is Text -> text
            }

        /**
         * The title art image, with the title text as its fallback.
         */
        data class Art(val url: String, val fallback: String) : Title()

        data class Text(val text: String) : Title()
    }
}
