/*
 * Fetches the end-of-video recommendation only when there is an id and no next playable; any
 * refusal or failed fetch is logged at debug level and returns null.
 */
package be.pellatix.lfvp.videoplayer.recommendations.interactors

import arrow.core.raise.either
import be.pellatix.lfvp.libs.videoplayerview.domain.Playable
import be.pellatix.lfvp.videoplayer.recommendations.api.RecommendationDataSource
import be.pellatix.lfvp.videoplayer.recommendations.model.Recommendation
import timber.log.Timber

/**
 * The recommendation shown at the end of a video that has no next playable.
 */
class FetchRecommendationInteractor(
    private val dataSource: RecommendationDataSource,
) {
    suspend fun fetchRecommendation(id: String?, nextPlayable: Playable.NextPlayable?): Recommendation? {
        return either<Throwable, Recommendation> {
            // Checked first, so a video with a next playable never triggers a request.
            if (nextPlayable != null) {
                raise(IllegalArgumentException("Not providing recommendations if next playable is available"))
            }
            if (id == null) {
                raise(IllegalArgumentException("No id was provided"))
            }
            // bind makes a failed fetch this block's Left, so it too ends as null.
            dataSource.fetchRecommendation(id).bind()
        }.onLeft { Timber.d(it, "Could not fetch recommendation or fetch failed") }
            .getOrNull()
    }
}
