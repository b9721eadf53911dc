/*
 * Checks FetchRecommendationInteractor against a lambda data source that records each id it is
 * asked for. The source answers either with one fixed recommendation or with a failure.
 */
package be.pellatix.lfvp.videoplayer.recommendations

import arrow.core.left
import arrow.core.right
import be.pellatix.lfvp.libs.videoplayerview.domain.Playable
import be.pellatix.lfvp.videoplayer.recommendations.api.RecommendationDataSource
import be.pellatix.lfvp.videoplayer.recommendations.interactors.FetchRecommendationInteractor
import be.pellatix.lfvp.videoplayer.recommendations.model.Recommendation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The recommendation after a video: none when a next playable follows or without an id (the source isn't asked),
 * none when the source fails, else the source's.
 */
class FetchRecommendationRulesTest {
    private val recommendation = Recommendation("m-2", "p-2", "Next", null, null, null, emptyList(), false, 10)
    /**
     * Shared by every interactor one test makes, so the test can tell which calls reached the
     * source.
     */
    private val asked = mutableListOf<String>()

    private fun interactor(answer: Boolean) = FetchRecommendationInteractor(RecommendationDataSource { id ->
        asked += id
        // answer picks a Right with the fixed recommendation or a Left with an exception.
        if (answer) recommendation.right() else IllegalStateException("refused").left()
    })

    @Test
    fun aNextPlayableOrNoIdMeansNoRecommendationAndAFailureToo() = runBlocking {
        val next = Playable.NextPlayable("e-2", "Fog", null, null, null, null)
        assertNull(interactor(true).fetchRecommendation("e-1", next))
        assertNull(interactor(true).fetchRecommendation(null, null))
        // Neither the next-playable call nor the null-id call reached the source.
        assertEquals(emptyList<String>(), asked)

        assertNull(interactor(false).fetchRecommendation("m-1", null))
        assertEquals(recommendation, interactor(true).fetchRecommendation("m-1", null))
        // One ask from the failing source and one from the answering source.
        assertEquals(listOf("m-1", "m-1"), asked)
    }
}
