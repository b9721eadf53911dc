/*
 * Wraps a callback as a no-argument function that passes state's recommendation to it when
 * invoked.
 */
package be.pellatix.lfvp.videoplayer.recommendations.view

import be.pellatix.lfvp.videoplayer.recommendations.model.Recommendation

class RecommendationClickAction(
    private val onClick: (Recommendation) -> Unit,
    private val state: RecommendationViewState,
) : () -> Unit {
    override fun invoke() = onClick(state.recommendation)
}
